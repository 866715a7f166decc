package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import com.google.firebase.database.FirebaseDatabase;

import g.z.c.c_2;
import g.z.d.i_2;
import g.z.d.j_2;

final class FirebaseDatabaseFactory extends j_2<FirebaseDatabase>
        implements c_2<j.b.c.m.a_2, j.b.c.j.a_2, FirebaseDatabase> {

    public static final FirebaseDatabaseFactory instance = new FirebaseDatabaseFactory();

    FirebaseDatabaseFactory() {
        super(2);
    }

    @Override
    public final FirebaseDatabase a(j.b.c.m.a_2 $receiver, j.b.c.j.a_2 it) {
        i_2.b($receiver, "$receiver");
        i_2.b(it, "it");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        i_2.a(database, "FirebaseDatabase.getInstance()");
        database.setPersistenceEnabled(true);
        return database;
    }
}
