/*
 * Policy with fixed answers, shared through INSTANCE: default 1, 3 for every target, and a reset
 * that changes nothing.
 */
package com.walletconnect;

public final class ConstantPolicy extends Policies.Policy {
    public static final ConstantPolicy INSTANCE = new ConstantPolicy();

    @Override
    public final int defaultValue() {
        return 1;
    }

    @Override
    public final int valueFor(PolicyTarget target) {
        return 3;
    }

    @Override
    public final void reset() {
    }
}
