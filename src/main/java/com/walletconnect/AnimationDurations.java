package com.walletconnect;

/**
 * Holds a pair of enter and exit durations.
 */
public final class AnimationDurations {
    /**
     * Every instance has both durations fixed at 150.
     */
    public final long enterDuration = 150;
    public final long exitDuration = 150;
}
