/*
 * Wraps another TimelineSource and shifts it by a fixed offset. Lookups by time subtract offsetUs
 * before delegating, and times read by index get offsetUs added back, so callers see the inner
 * timeline moved along the time axis. init must run before any query, because source starts null
 * and every query method uses it.
 */
package com.walletconnect;

import java.util.List;

public abstract class OffsetTimeline extends hb1 implements TimelineSource {
    public TimelineSource source;
    public long offsetUs;

    @Override
    public final int indexOfTime(long timeUs) {
        TimelineSource timelineSource = this.source;
        // getClass() throws a NullPointerException here if init has not yet set source.
        timelineSource.getClass();
        // With offsetUs 1000, a lookup at time 5000 asks the source for index at 4000.
        return timelineSource.indexOfTime(timeUs - this.offsetUs);
    }

    @Override
    public final long getTimeUs(int index) {
        TimelineSource timelineSource = this.source;
        timelineSource.getClass();
        return timelineSource.getTimeUs(index) + this.offsetUs;
    }

    @Override
    public final List<v01> getCues(long timeUs) {
        TimelineSource timelineSource = this.source;
        timelineSource.getClass();
        return timelineSource.getCues(timeUs - this.offsetUs);
    }

    @Override
    public final int getCount() {
        TimelineSource timelineSource = this.source;
        timelineSource.getClass();
        // The count ignores the offset, since shifting the times keeps the number of entries the
        // same.
        return timelineSource.getCount();
    }

    public final void init(long timeUs, TimelineSource timelineSource, long offset) {
        this.q = timeUs;
        this.source = timelineSource;
        // Long.MAX_VALUE means no explicit offset: fall back to the time itself
        if (offset == Long.MAX_VALUE) {
            // For example, init(2000, s, Long.MAX_VALUE) sets offsetUs to 2000, so time 2000 maps
            // to the source's time 0.
            offset = timeUs;
        }
        this.offsetUs = offset;
    }
}
