package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import com.google.firebase.remoteconfig.g_2;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.RemoteConfigHelper;

import g.z.c.c_2;
import g.z.d.i_2;
import g.z.d.j_2;

final class RemoteConfigFactory extends j_2<g_2> implements c_2<j.b.c.m.a_2, j.b.c.j.a_2, g_2> {

    public static final RemoteConfigFactory instance = new RemoteConfigFactory();

    RemoteConfigFactory() {
        super(2);
    }

    @Override
    public final g_2 a(j.b.c.m.a_2 $receiver, j.b.c.j.a_2 it) {
        i_2.b($receiver, "$receiver");
        i_2.b(it, "it");
        return RemoteConfigHelper.INSTANCE.setupRemoteConfig();
    }
}
