/*
 * Supplies MainActivity's lazily created StatusViewModel: invoke asks the Koin container reached
 * from the stored component for that type in the root scope, passing the stored qualifier and
 * parameter function.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities;

import android.content.ComponentCallbacks;

import app.ui.main.viewmodel.StatusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

// Resolves the main view model from the dependency container on first access.
public final class ViewModelInitializer extends Lambda implements Function0 {
    final ComponentCallbacks component;
    /**
     * MainActivity passes null here and for parameters, which requests the default definition with
     * no extra arguments.
     */
    final Qualifier qualifier;
    final Function0 parameters;

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, as invoke takes no arguments.
        super(0);
        this.component = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.component).getRootScope().get(Reflection.getOrCreateKotlinClass(StatusViewModel.class), this.qualifier, this.parameters);
    }
}
