/*
 * Koin definition body that hands out the process-wide FirebaseAuth from
 * FirebaseAuth.getInstance(), without reading anything from the scope or the parameters.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FirebaseAuthFactory extends Lambda<FirebaseAuth>
        implements Function2<Scope, DefinitionParameters, FirebaseAuth> {

    public static final FirebaseAuthFactory instance = new FirebaseAuthFactory();

    FirebaseAuthFactory() {
        super(2);
    }

    @Override
    public final FirebaseAuth invoke(Scope $receiver, DefinitionParameters it) {
        // Both null checks throw before any Firebase call, so a null scope or parameter set never
        // reaches getInstance.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        return FirebaseAuth.getInstance();
    }
}
