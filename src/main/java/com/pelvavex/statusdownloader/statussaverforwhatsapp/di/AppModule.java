package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

public final class AppModule {

    public static final AppModule instance = new AppModule();
    private static final org.koin.core.module.Module module;

    private AppModule() {
    }

    static {
        module = org.koin.dsl.ModuleKt.module(false, false, ModuleDefinition.instance);
    }

    public final org.koin.core.module.Module getModule() {
        return module;
    }
}
