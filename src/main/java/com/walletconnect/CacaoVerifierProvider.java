/*
 * A two-argument lambda, shared as INSTANCE, that builds a CacaoVerifier. It takes a
 * DependencyScope as receiver and Parameters as argument, checks that both are non-null, resolves
 * a ProjectId from the scope and passes it to the new verifier.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.model.ProjectId;
import com.walletconnect.android.internal.common.signing.cacao.CacaoVerifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CacaoVerifierProvider extends Lambda implements Function2 {
    public static final CacaoVerifierProvider INSTANCE = new CacaoVerifierProvider();

    public CacaoVerifierProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        DependencyScope scope = (DependencyScope) receiver;
        Parameters parameters = (Parameters) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The null second argument to resolve is passed as given; the ProjectId is cast from
        // whatever the scope returns for that class.
        return new CacaoVerifier((ProjectId) scope.resolve(Reflection.getOrCreateKotlinClass(ProjectId.class), null));
    }
}
