/*
 * Koin definition body that builds a WallpaperViewModel by first resolving an AdViewModel from the
 * calling scope and passing it to the constructor. Koin supplies the scope and the definition
 * parameters, and only the scope is used.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.ui.main.viewmodel.WallpaperViewModel;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MapperFactory extends Lambda<WallpaperViewModel>
        implements Function2<Scope, DefinitionParameters, WallpaperViewModel> {

    public static final MapperFactory instance = new MapperFactory();

    MapperFactory() {
        super(2);
    }

    @Override
    public final WallpaperViewModel invoke(Scope $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The lookup goes through the calling scope, so whichever AdViewModel definition Koin
        // holds, shared or fresh, decides which instance this view model receives.
        AdViewModel adViewModel = (AdViewModel) $receiver.get(Reflection.getOrCreateKotlinClass(AdViewModel.class), null, null);
        return new WallpaperViewModel(adViewModel);
    }
}
