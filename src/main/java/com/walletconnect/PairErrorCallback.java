/*
 * Adapts an error callback: it unwraps the Core.Model.Error it receives and passes the error's
 * throwable on to onError.
 */
package com.walletconnect;

import com.walletconnect.android.Core;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairErrorCallback extends Lambda implements Function1 {
    public final Function1<Throwable, Unit> onError;

    public PairErrorCallback(Function1<? super Throwable, Unit> onError) {
        super(1);
        this.onError = (Function1<Throwable, Unit>) onError;
    }

    @Override
    public final Object invoke(Object obj) {
        Core.Model.Error error = (Core.Model.Error) obj;
        // The error must be non-null; Intrinsics throws before onError is reached.
        Intrinsics.checkNotNullParameter(error, "error");
        this.onError.invoke(error.getThrowable());
        return Unit.INSTANCE;
    }
}
