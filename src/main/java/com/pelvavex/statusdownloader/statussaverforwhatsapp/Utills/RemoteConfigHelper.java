package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigHelper {

    public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();

    private RemoteConfigHelper() {
    }


    public final FirebaseRemoteConfig setupRemoteConfig() {
         FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        Intrinsics.a(remoteConfig, "FirebaseRemoteConfig.getInstance()");

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);
        configSettings.a(3600L);

         FirebaseRemoteConfigSettings settings = configSettings.build();
        Intrinsics.a(settings, "Builder()\n              \u2026\n                .build()");

        remoteConfig.a(settings);
        remoteConfig.a(MapsKt.mapOf(TuplesKt.to("status_saver_ad_settings", (new b.a.d.e_2()).a(new RemoteAdValues(false, false, false, false, false, false, false, false, false, 511, null)))));

        return remoteConfig;

    }


}
