package com.walletconnect;

/**
 * Exponential backoff delay: one second doubled per attempt, capped at ten seconds.
 */
public final class ExponentialBackoff implements RetryDelayPolicy {
    @Override
    public final long computeDelay(final int attempt) {
        // Milliseconds: attempt 0 gives 1000, 3 gives 8000, and 4 or more is capped at 10000.
        return (long) Math.min(10000L, Math.pow(2.0, attempt) * 1000L);
    }
}
