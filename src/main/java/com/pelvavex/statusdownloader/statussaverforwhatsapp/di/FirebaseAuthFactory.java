package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import com.google.firebase.auth.FirebaseAuth;

import g.z.c.c_2;
import g.z.d.i_2;
import g.z.d.j_2;

final class FirebaseAuthFactory extends j_2<FirebaseAuth>
        implements c_2<j.b.c.m.a_2, j.b.c.j.a_2, FirebaseAuth> {

    public static final FirebaseAuthFactory instance = new FirebaseAuthFactory();

    FirebaseAuthFactory() {
        super(2);
    }

    @Override
    public final FirebaseAuth a(j.b.c.m.a_2 $receiver, j.b.c.j.a_2 it) {
        i_2.b($receiver, "$receiver");
        i_2.b(it, "it");
        return FirebaseAuth.getInstance();
    }
}
