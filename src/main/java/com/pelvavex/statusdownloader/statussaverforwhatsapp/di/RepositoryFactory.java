/*
 * Koin definition body that assembles an AdViewModel from four scope-resolved dependencies: remote
 * config, auth, the realtime database and a ContextService. Each is looked up by class with no
 * qualifier and no parameters, then passed to the constructor in that order. UseCaseFactory,
 * ViewModelFactory and MapperFactory each request an AdViewModel by class from their scope, which
 * ties them to whatever AdViewModel definition is registered.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.core.base.service.ContextService;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RepositoryFactory extends Lambda<AdViewModel>
        implements Function2<Scope, DefinitionParameters, AdViewModel> {

    public static final RepositoryFactory instance = new RepositoryFactory();

    RepositoryFactory() {
        super(2);
    }

    @Override
    public final AdViewModel invoke(Scope $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The four lookups run in sequence, and if any type has no definition Koin fails at that
        // lookup, so no AdViewModel is created.
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) $receiver.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
        FirebaseAuth auth = (FirebaseAuth) $receiver.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null);
        FirebaseDatabase database = (FirebaseDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null, null);
        ContextService contextService = (ContextService) $receiver.get(Reflection.getOrCreateKotlinClass(ContextService.class), null, null);
         return new AdViewModel(remoteConfig, auth, database, contextService);
    }
}
