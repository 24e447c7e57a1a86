/*
 * Immutable pairing of a Value with the given start and end times, stored unchanged.
 */
package com.walletconnect;

public final class TimedValue {
    public final long endTime;
    public final long startTime;
    public final Value value;

    public TimedValue(Value value, long startTime, long endTime) {
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
