/*
 * Selects exactly one track and never changes that choice. It passes a one-element array holding
 * the first constructor argument to the base, getSelectedIndex always returns 0, updates are
 * ignored, and the reason is 0 with no data.
 */
package com.walletconnect;

import java.util.List;

public final class NoOpTrackSelection extends TrackSelectionBase {
    public NoOpTrackSelection(int i, int i2, TrackGroupInfo trackGroupInfo) {
        super(trackGroupInfo, new int[]{i});
    }

    @Override
    public final int getSelectedIndex() {
        return 0;
    }

    @Override
    public final void updateSelectedTrack(long j, long j2, long j3, List<? extends MediaChunkItem> list, ChunkIterator[] chunkIterators) {
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }
}
