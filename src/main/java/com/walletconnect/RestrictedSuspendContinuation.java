/*
 * Continuation base for coroutines limited to EmptyCoroutineContext. getContext always returns
 * that empty context, and the constructor throws IllegalArgumentException for a non-null parent
 * continuation running under any other context.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class RestrictedSuspendContinuation extends ContinuationImpl {
    @Override
    public ExecutionContext getContext() {
        return EmptyCoroutineContext.instance;
    }

    public RestrictedSuspendContinuation(Continuation<Object> continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.instance) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }
}
