package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that resets the browser fragment (back in the page, or closes it) and returns Unit.
 */
public final class ResetLambda extends Lambda implements Function0 {
    public final SearchFragment owner;

    public ResetLambda(SearchFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.reset();
        return Unit.INSTANCE;
    }
}
