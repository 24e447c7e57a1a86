/*
 * Two-argument function that resolves a VerifyContextStorageRepository from the scope it gets and
 * wraps it in a new VerifyContextsUseCase2. A new use case is built on each call. The second
 * argument is null-checked but not otherwise read.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.storage.VerifyContextStorageRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VerifyContextStorageFactory extends Lambda implements Function2 {
    public static final VerifyContextStorageFactory INSTANCE = new VerifyContextStorageFactory();

    public VerifyContextStorageFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope2 scope = (Scope2) receiver;
        DefinitionParams parametersHolder = (DefinitionParams) params;
        // Both arguments must be non-null; the null checks throw before anything is resolved.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is looked up by class with a null qualifier.
        return new VerifyContextsUseCase2((VerifyContextStorageRepository) scope.resolve(ClassReferences.of(VerifyContextStorageRepository.class), null));
    }
}
