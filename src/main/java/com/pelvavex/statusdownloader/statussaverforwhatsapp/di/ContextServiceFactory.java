package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import android.content.Context;

import app.core.base.service.ContextService;

import g.z.c.c_2;
import g.z.d.i_2;
import g.z.d.j_2;
import g.z.d.n;

final class ContextServiceFactory extends j_2<ContextService>
        implements c_2<j.b.c.m.a_2, j.b.c.j.a_2, ContextService> {

    public static final ContextServiceFactory instance = new ContextServiceFactory();

    ContextServiceFactory() {
        super(2);
    }

    @Override
    public final ContextService a(j.b.c.m.a_2 $receiver, j.b.c.j.a_2 it) {
        i_2.b($receiver, "$receiver");
        i_2.b(it, "it");
        Context context = (Context) $receiver.a(n.a(Context.class), null, null);
        return new ContextService(context);
    }
}
