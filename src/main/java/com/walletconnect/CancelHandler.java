/*
 * Kotlin one-argument function that ignores the cancellation cause it receives, cancels the stored
 * job, and returns Unit.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelHandler extends Lambda implements Function1 {

    public final SuspendCall job;

    public CancelHandler(SuspendCall job) {
        super(1);
        this.job = job;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable throwable = (Throwable) cause;
        this.job.cancel();
        return Unit.INSTANCE;
    }

}
