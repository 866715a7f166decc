/*
 * Koin definition body that builds a StatusViewModel from an AdViewModel resolved in the calling
 * scope, while the definition parameters are checked for null and otherwise ignored.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.ui.main.viewmodel.StatusViewModel;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class UseCaseFactory extends Lambda<StatusViewModel>
        implements Function2<Scope, DefinitionParameters, StatusViewModel> {

    public static final UseCaseFactory instance = new UseCaseFactory();

    UseCaseFactory() {
        super(2);
    }

    @Override
    public final StatusViewModel invoke(Scope $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A null qualifier and null parameters match the unqualified AdViewModel definition, and a
        // missing definition makes Koin fail here before StatusViewModel is constructed.
        AdViewModel adViewModel = (AdViewModel) $receiver.get(Reflection.getOrCreateKotlinClass(AdViewModel.class), null, null);
        return new StatusViewModel(adViewModel);
    }
}
