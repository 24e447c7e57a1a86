/*
 * Presents a window of another stream provider as a provider of its own, with every offset clamped
 * into the source's range of 0 to its size.
 */
package com.walletconnect;

import java.io.IOException;
import java.io.InputStream;

/** Exposes a clamped byte range of another stream provider. */
public final class SliceDataSource extends StreamProvider {
    public final StreamProvider source;
    public final long start;
    public final long end;

    public SliceDataSource(SeekableStreamProvider seekableStreamProvider, long j, long j2) {
        this.source = seekableStreamProvider;
        long clamp = clamp(j);
        this.start = clamp;
        // End is clamped too, e.g. source size 100, start 80, length 50 gives end 100 and size 20.
        this.end = clamp(clamp + j2);
    }

    /**
     * Pins j into 0 to source.size(), and the source size is queried again on each call.
     */
    public final long clamp(long j) {
        if (j < 0) {
            return 0L;
        }
        StreamProvider streamProvider = this.source;
        if (j > streamProvider.size()) {
            return streamProvider.size();
        }
        return j;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long size() {
        return this.end - this.start;
    }

    @Override
    public final InputStream openStream(long j, long j2) throws IOException {
        long clamp = clamp(this.start + j);
        // The length is recomputed from the clamped end, e.g. start 80, j 10, j2 30 gives offset
        // 90 and length 10 on a 100-byte source.
        long clamp2 = clamp(j2 + clamp) - clamp;
        return this.source.openStream(clamp, clamp2);
    }
}
