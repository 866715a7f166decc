package com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities;

import android.content.ComponentCallbacks;

import app.ui.main.viewmodel.StatusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the main view model from the dependency container on first access.
public final class ViewModelInitializer extends Lambda implements Function0 {
    final ComponentCallbacks component;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.component).getRootScope().get(Reflection.getOrCreateKotlinClass(StatusViewModel.class), this.qualifier, this.parameters);
    }
}
