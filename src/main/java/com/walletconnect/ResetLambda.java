package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that resets the fragment's view model with null and returns Unit.
 */
public final class ResetLambda extends Lambda implements Function0 {
    public final PreloadWebFragment owner;

    public ResetLambda(PreloadWebFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.getViewModel().reset(null);
        return Unit.INSTANCE;
    }
}
