package com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities;

import android.content.ComponentCallbacks;

import app.status.main.viewmodel.StatusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the main view model from the dependency container on first access.
public final class ViewModelInitializer extends Lambda implements Function0 {
    final ComponentCallbacks component;
    final j.b.c.k.a_2 qualifier;
    final Function0 parameters;

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, j.b.c.k.a_2 qualifier, Function0 parameters) {
        super(0);
        this.component = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return j.b.a.a.a.a_2.a(this.component).b().a(Reflection.getOrCreateKotlinClass(StatusViewModel.class), this.qualifier, this.parameters);
    }
}
