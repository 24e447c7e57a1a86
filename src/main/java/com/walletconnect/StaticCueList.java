/*
 * Timeline with a single cue list fixed at time 0. From time 0 onward all the cues apply and
 * before it none do; index 0 is the only event index.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.List;

public final class StaticCueList implements TimelineSource {
    public static final StaticCueList EMPTY;
    public final List<TextCue> cues;

    static {
        EMPTY = new StaticCueList();
    }

    public StaticCueList() {
        final List<TextCue> cues = Collections.emptyList();
        this.cues = cues;
    }

    public StaticCueList(final TextCue cue) {
        final List<TextCue> cues = Collections.singletonList(cue);
        this.cues = cues;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public int getIndexForTime(long i) {
        // Index 0, the single event at time 0, is returned only for times before 0; any later time
        // yields -1.
        return (i < 0L) ? 0 : -1;
    }

    @Override
    public long getTimeForIndex(int n) {
        // Only index 0 exists; any other index fails checkState.
        StateChecks.checkState(n == 0);
        return 0L;
    }

    @Override
    public List<TextCue> getCuesAtTime(long i) {
        return (i >= 0L) ? this.cues : Collections.emptyList();
    }
}
