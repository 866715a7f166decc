/*
 * Prepares the shared Firebase Remote Config instance without fetching. It turns developer mode
 * off, sets a minimum fetch interval and adds an in-app default for the ad settings key. It then
 * returns the instance for the caller to fetch and read.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigHelper {

    public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();

    private RemoteConfigHelper() {
    }


    public final FirebaseRemoteConfig setupRemoteConfig() {
         FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        Intrinsics.checkExpressionValueIsNotNull(remoteConfig, "FirebaseRemoteConfig.getInstance()");

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);
        // 3600 seconds is one hour; fetches within that interval are served from the cached
        // values.
        configSettings.setMinimumFetchIntervalInSeconds(3600L);

         FirebaseRemoteConfigSettings settings = configSettings.build();
        Intrinsics.checkExpressionValueIsNotNull(settings, "Builder()\n              \u2026\n                .build()");

        remoteConfig.setConfigSettings(settings);
        // The default is the Gson JSON of a newly built RemoteAdValues, so reading the key before
        // any fetch still yields JSON for that type.
        remoteConfig.setDefaults(MapsKt.mapOf(TuplesKt.to("status_saver_ad_settings", (new Gson()).toJson(new RemoteAdValues()))));

        return remoteConfig;

    }


}
