/*
 * Holds one Koin module, built once at class load by passing ModuleDefinition.instance to
 * ModuleKt.module, and returns it from getModule.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModule {

    public static final AppModule instance = new AppModule();
    private static final Module module;

    private AppModule() {
    }

    static {
        module = ModuleKt.module(false, false, ModuleDefinition.instance);
    }

    public final Module getModule() {
        return module;
    }
}
