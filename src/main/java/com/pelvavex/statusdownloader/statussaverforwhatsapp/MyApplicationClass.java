/*
 * Sets up process-wide services when the application is created. It initializes the messaging
 * service, AdMob with the app id from string resources, and Audience Network ads. It then starts
 * Koin dependency injection and turns on AppCompat's loading of vector drawables from resources.
 * Koin calls ModuleSetup with the application it is building, and ModuleSetup binds this
 * Application as the Android context and registers the single module from AppModule.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.notifications.firebase.services.MessagingService;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.di.AppModule;

import org.koin.android.ext.koin.KoinExtKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContextKt;

public final class MyApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MessagingService.Companion.initialize(this);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        AudienceNetworkAds.initialize(this);


        // startKoin passes the KoinApplication it is building to ModuleSetup.invoke, so the
        // context and module are registered before startKoin returns.
        GlobalContextKt.startKoin(new ModuleSetup());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    // Dependency setup: binds the application context and registers the app module
    private final class ModuleSetup extends Lambda implements Function1 {

        ModuleSetup() {
            super(1);
        }

        @Override
        public Object invoke(Object arg) {
            // Any argument that is not a KoinApplication fails here with ClassCastException.
            this.configure((KoinApplication) arg);
            return Unit.INSTANCE;
        }

        public final void configure(KoinApplication koinApplication) {
            Intrinsics.checkParameterIsNotNull(koinApplication, "$receiver");
            KoinExtKt.androidContext(koinApplication, MyApplicationClass.this);
            koinApplication.modules(CollectionsKt.listOf(AppModule.instance.getModule()));
        }
    }
}
