package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.core.base.service.ContextService;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.g_2;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import g.z.c.c_2;
import g.z.d.i_2;
import g.z.d.j_2;
import g.z.d.n;

final class RepositoryFactory extends j_2<AdViewModel>
        implements c_2<j.b.c.m.a_2, j.b.c.j.a_2, AdViewModel> {

    public static final RepositoryFactory instance = new RepositoryFactory();

    RepositoryFactory() {
        super(2);
    }

    @Override
    public final AdViewModel a(j.b.c.m.a_2 $receiver, j.b.c.j.a_2 it) {
        i_2.b($receiver, "$receiver");
        i_2.b(it, "it");
        g_2 remoteConfig = (g_2) $receiver.a(n.a(g_2.class), null, null);
        FirebaseAuth auth = (FirebaseAuth) $receiver.a(n.a(FirebaseAuth.class), null, null);
        FirebaseDatabase database = (FirebaseDatabase) $receiver.a(n.a(FirebaseDatabase.class), null, null);
        ContextService contextService = (ContextService) $receiver.a(n.a(ContextService.class), null, null);
         return new AdViewModel(remoteConfig, auth, database, contextService);
    }
}
