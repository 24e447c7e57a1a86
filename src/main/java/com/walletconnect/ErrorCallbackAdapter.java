/*
 * Kotlin one-argument function that casts its argument to Throwable, null-checks it under the name
 * "error", forwards it to the wrapped callback and returns Unit.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallbackAdapter extends Lambda implements Function1 {
    public final Function1<Throwable, Unit> callback;

    public ErrorCallbackAdapter(Function1<? super Throwable, Unit> function1) {
        super(1);
        // The unchecked cast only narrows the declared type; invoke passes nothing but Throwable
        // values to it.
        this.callback = (Function1<Throwable, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkNotNullParameter(th, "error");
        this.callback.invoke(th);
        return Unit.INSTANCE;
    }
}
