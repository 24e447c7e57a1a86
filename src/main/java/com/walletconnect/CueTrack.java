/*
 * A subtitle that shows the same cue list at every time: it reports no next event (-1), a count of
 * one event at time 0, and returns the stored list for any timestamp.
 */
package com.walletconnect;

import java.util.List;

public final class CueTrack implements Subtitle {
    public final List<Cue> cues;

    public CueTrack(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    @Override
    public final long getEventTime(int eventTimeIndex) {
        return 0L;
    }

    @Override
    public final List<Cue> getCues(long timeUs) {
        return cues;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }
}
