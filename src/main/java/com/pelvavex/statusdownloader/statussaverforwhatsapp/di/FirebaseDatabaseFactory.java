/*
 * Koin definition body that returns the default FirebaseDatabase with on-disk persistence turned
 * on, and reads nothing from the scope or the parameters.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FirebaseDatabaseFactory extends Lambda<FirebaseDatabase>
        implements Function2<Scope, DefinitionParameters, FirebaseDatabase> {

    public static final FirebaseDatabaseFactory instance = new FirebaseDatabaseFactory();

    FirebaseDatabaseFactory() {
        super(2);
    }

    @Override
    public final FirebaseDatabase invoke(Scope $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // getInstance is a platform call, so its result is checked here and a null throws with
        // this expression text instead of failing later.
        Intrinsics.checkExpressionValueIsNotNull(database, "FirebaseDatabase.getInstance()");
        // Firebase accepts this setting only before the instance is used for anything else, so it
        // is applied before the database leaves this factory.
        database.setPersistenceEnabled(true);
        return database;
    }
}
