/*
 * Koin definition body that builds a MainViewModel around an AdViewModel taken from the calling
 * scope, following the same pattern as the Status and Wallpaper view-model factories.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.ui.main.viewmodel.MainViewModel;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ViewModelFactory extends Lambda<MainViewModel>
        implements Function2<Scope, DefinitionParameters, MainViewModel> {

    /**
     * A stateless single instance, so the same function object can be handed to Koin for every
     * registration.
     */
    public static final ViewModelFactory instance = new ViewModelFactory();

    /**
     * Arity 2 tells the Kotlin Lambda base class that this function takes the scope and the
     * parameter set.
     */
    ViewModelFactory() {
        super(2);
    }

    @Override
    public final MainViewModel invoke(Scope $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        AdViewModel adViewModel = (AdViewModel) $receiver.get(Reflection.getOrCreateKotlinClass(AdViewModel.class), null, null);
        return new MainViewModel(adViewModel);
    }
}
