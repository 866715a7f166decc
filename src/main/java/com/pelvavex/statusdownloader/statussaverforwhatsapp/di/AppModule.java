package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

public final class AppModule {

    public static final AppModule instance = new AppModule();
    private static final j.b.c.i.a_2 module;

    private AppModule() {
    }

    static {
        module = j.b.d.a_2.a(false, false, ModuleDefinition.instance, 3, null);
    }

    public final j.b.c.i.a_2 getModule() {
        return module;
    }
}
