/*
 * Completes a CompletableDeferred from the outcome of a SuspendCall. A successful response
 * completes it with the body. A non-successful one completes it exceptionally with an
 * HttpException built from the response. A transport failure passes its Throwable through, so a
 * waiter gets either the value or the exception.
 */
package com.walletconnect;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredCallback implements Callback<Object> {
    public final CompletableDeferred<Object> deferred;

    public DeferredCallback(CompletableDeferred<Object> completableDeferred) {
        deferred = completableDeferred;
    }

    @Override
    public final void onResponse(SuspendCall<Object> call, ApiResponse<Object> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CompletableDeferred<Object> completableDeferred = deferred;
        // Only a successful response with a non-null body completes normally. A null body throws
        // NullPointerException here, and the deferred is not completed on that path.
        if (response.isSuccessful()) {
            Object any = response.body;
            if (any != null) {
                completableDeferred.complete(any);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        completableDeferred.completeExceptionally(new HttpException(response));
    }

    @Override
    public final void onFailure(SuspendCall<Object> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        deferred.completeExceptionally(t);
    }
}
