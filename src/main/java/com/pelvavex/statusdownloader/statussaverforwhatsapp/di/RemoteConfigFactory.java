/*
 * Koin definition body that delegates creation of the FirebaseRemoteConfig to
 * RemoteConfigHelper.INSTANCE.setupRemoteConfig and returns whatever that helper produces
 * unchanged.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.RemoteConfigHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RemoteConfigFactory extends Lambda<FirebaseRemoteConfig> implements Function2<Scope, DefinitionParameters, FirebaseRemoteConfig> {

    public static final RemoteConfigFactory instance = new RemoteConfigFactory();

    RemoteConfigFactory() {
        super(2);
    }

    @Override
    public final FirebaseRemoteConfig invoke(Scope $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The helper is reached through its static INSTANCE field rather than through the scope,
        // so it is not supplied by Koin and this factory adds no configuration of its own.
        return RemoteConfigHelper.INSTANCE.setupRemoteConfig();
    }
}
