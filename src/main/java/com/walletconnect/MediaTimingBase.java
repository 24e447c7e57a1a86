/*
 * Abstract accessors for start, end and expiry times as longs and an int status.
 */
package com.walletconnect;

public abstract class MediaTimingBase extends NatUtil {
    public abstract long getEndTime();

    public abstract long getExpiresAt();

    public abstract long getStartTime();

    public abstract int getStatus();

    public static abstract class Builder {
    }
}
