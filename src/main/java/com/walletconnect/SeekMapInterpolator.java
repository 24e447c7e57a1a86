/*
 * Seek table that converts between positions and times by linear interpolation over two parallel
 * arrays, positions and timesMs. convertTime maps a position to a time. getSeekPoints clamps a
 * time, maps it back to a position, and returns that single point as both seek points. When the
 * given duration equals the special value below, the last entry of timesMs sets the duration.
 */
package com.walletconnect;

import android.util.Pair;

public final class SeekMapInterpolator implements TimeSource {
    /**
     * Must have the same length as timesMs, because interpolate reads index and index + 1 from
     * both arrays.
     */
    public final long[] positions;
    public final long[] timesMs;
    public final long durationUs;

    public SeekMapInterpolator(long durationUs, long[] positions, long[] timesMs) {
        this.positions = positions;
        this.timesMs = timesMs;
        // When durationUs equals -9223372036854775807 (Long.MIN_VALUE + 1), the last timesMs
        // entry, converted to microseconds, becomes the duration. An empty timesMs would throw
        // ArrayIndexOutOfBoundsException here.
        this.durationUs = durationUs == -9223372036854775807L ? BinarySearch.msToUs(timesMs[timesMs.length - 1])
                : durationUs;
    }

    /**
     * Maps value from the from table to the to table. With from {0, 100} and to {0, 1000}, the
     * value 50 gives fraction 0.5 and the result (50, 500). At the last index there is no next
     * entry, so the result is that entry's own pair and the input value is not kept.
     */
    public static Pair<Long, Long> interpolate(long value, long[] from, long[] to) {
        long fromStart = from[BinarySearch.floorIndex(from, value, true)];
        long toStart = to[BinarySearch.floorIndex(from, value, true)];
        int index = BinarySearch.floorIndex(from, value, true);
        Long resultFrom;
        Long resultTo;
        if ((index + 1) == from.length) {
            resultFrom = fromStart;
            resultTo = toStart;
        } else {
            long fromEnd = from[BinarySearch.floorIndex(from, value, true) + 1];
            double fraction;
            // Equal neighbouring entries would make the double division give NaN or infinity, so
            // fraction 0 maps the value to toStart instead.
            if (fromEnd == fromStart) {
                fraction = (double) 0.0F;
            } else {
                fraction = ((double) value - fromStart) / (fromEnd - fromStart);
            }

            long toEnd = to[BinarySearch.floorIndex(from, value, true) + 1];
            resultFrom = value;
            // The long cast truncates the scaled difference toward zero before toStart is added.
            resultTo = (long) (fraction * (toEnd - toStart)) + toStart;
        }

        return Pair.create(resultFrom, resultTo);
    }

    @Override
    public final long convertTime(long position) {
        // Positions are the lookup table here; the interpolated time in milliseconds is converted
        // to microseconds.
        Pair pair = interpolate(position, positions, timesMs);
        return BinarySearch.msToUs((Long) pair.second);
    }

    @Override
    public final long currentTime() {
        return -1L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekTable.Points getSeekPoints(long timeUs) {
        // The time is clamped to [0, durationUs] and converted to milliseconds before timesMs is
        // searched. pair.first is the requested time, or the last table time when the search lands
        // on the final entry.
        Pair pair = interpolate(BinarySearch.usToMs(BinarySearch.constrain(timeUs, 0L, durationUs)),
                timesMs, positions);
        long pointTimeUs = BinarySearch.msToUs((Long) pair.first);
        long pointPosition = (Long) pair.second;
        SeekPoint point = new SeekPoint(pointTimeUs, pointPosition);
        // The single interpolated point is returned as both seek points.
        return new SeekTable.Points(point, point);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
