/*
 * Koin definition body that builds a ContextService around the Context already registered in the
 * calling scope. Koin calls invoke with the resolving scope and the definition parameters, and the
 * parameters are null-checked but never read.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import android.content.Context;

import app.core.base.service.ContextService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ContextServiceFactory extends Lambda<ContextService>
        implements Function2<Scope, DefinitionParameters, ContextService> {

    public static final ContextServiceFactory instance = new ContextServiceFactory();

    ContextServiceFactory() {
        super(2);
    }

    @Override
    public final ContextService invoke(Scope $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Context is resolved by class with no qualifier and no parameters, so Koin fails at this
        // lookup if the scope has no Context definition.
        Context context = (Context) $receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new ContextService(context);
    }
}
