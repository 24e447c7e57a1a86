/*
 * A DelegatingSimpleType2 that always reports isRetryable as true. It keeps that flag when its
 * delegate is replaced, because replaceDelegate wraps the new delegate in another
 * RetryableDelegatingType.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class RetryableDelegatingType extends DelegatingSimpleType2 {
    public RetryableDelegatingType(AnnotatedKotlinType delegate) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
    }

    @Override
    public final boolean isRetryable() {
        return true;
    }

    @Override
    public final yg1 replaceDelegate(AnnotatedKotlinType delegate) {
        return new RetryableDelegatingType(delegate);
    }
}
