package com.walletconnect;

/**
 * Immutable holder for two pair items, each with its own value, fixed at construction.
 */
public final class TokenPair {
    public final PairItem first;
    public final PairItem second;
    public final PairValue firstValue;
    public final PairValue secondValue;

    public TokenPair(PairItem first, PairItem second, PairValue firstValue, PairValue secondValue) {
        this.first = first;
        this.second = second;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
