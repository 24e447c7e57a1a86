/*
 * Wraps another media period and clips its playback to a window from earliestUs to endUs, where an
 * endUs of Long.MIN_VALUE leaves the end open. Most calls pass straight through, while buffered,
 * load, seek and discontinuity positions are clamped or checked against the window. In prepare the
 * period registers itself as the wrapped period's callback, so preparation and loading events
 * reach the caller with this period as their source. Each selected stream is wrapped in a
 * ClippingSampleStream that blocks reads while an initial discontinuity is pending and turns
 * samples at or past endUs into end of stream.
 */
package com.walletconnect;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {
    public final MediaPeriod mediaPeriod;
    // -9223372036854775807L marks an unset position, Long.MIN_VALUE the end of the source.
    public long startUs;
    public long endUs;
    public MediaPeriod.Callback callback;
    public ClippingSampleStream[] sampleStreams;
    public ClippingMediaSource.IllegalClippingException pendingError;
    public long earliestUs;

    /**
     * earliestUs keeps the requested start even when enableInitialDiscontinuity is false; in that
     * case only startUs, the pending discontinuity, is left unset.
     */
    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        sampleStreams = new ClippingSampleStream[0];
        this.startUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
        earliestUs = startUs;
        this.endUs = endUs;

    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        // While a clipping error is pending, preparation is not reported; maybeThrowPrepareError
        // throws that error instead.
        if (pendingError != null) {
            return;
        }
        MediaPeriod.Callback callback = this.callback;
        callback.onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader loader) {
        MediaPeriod mediaPeriod = (MediaPeriod) loader;
        MediaPeriod.Callback callback = this.callback;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long getBufferedPositionUs() {
        // A buffered position at or past endUs is reported as Long.MIN_VALUE, meaning fully
        // buffered; with endUs 10_000_000, a value of 10_000_000 becomes Long.MIN_VALUE, while
        // 9_999_999 passes through.
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        return bufferedPositionUs != Long.MIN_VALUE
                && (endUs == Long.MIN_VALUE || bufferedPositionUs < endUs)
                ? bufferedPositionUs : Long.MIN_VALUE;
    }

    @Override
    public final boolean continueLoading(long positionUs) {
        return mediaPeriod.continueLoading(positionUs);
    }

    @Override
    public final boolean isLoading() {
        return mediaPeriod.isLoading();
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        // A seek exactly to the clip start is returned as is, without asking the wrapped period.
        if (positionUs == this.earliestUs) {
            return this.earliestUs;
        }

        long toleranceBeforeUs = seekParameters.toleranceBeforeUs;
        long toleranceAfterUs = seekParameters.toleranceAfterUs;
        // The tolerances are clamped so the adjusted position cannot fall before earliestUs or
        // after endUs; with earliestUs 2_000_000, a position of 3_000_000 and a tolerance before
        // of 5_000_000, the tolerance becomes 1_000_000.
        toleranceBeforeUs = Util.constrainValue((long) toleranceBeforeUs, 0L, positionUs - this.earliestUs);
        toleranceAfterUs = Util.constrainValue((long) toleranceAfterUs, 0L,
                this.endUs == Long.MIN_VALUE ? Long.MAX_VALUE : this.endUs - positionUs);

        // A new SeekParameters is built only when clamping changed a value; otherwise the caller's
        // instance is passed on.
        if (toleranceBeforeUs != seekParameters.toleranceBeforeUs
                || toleranceAfterUs != seekParameters.toleranceAfterUs) {
            seekParameters = new SeekParameters(toleranceBeforeUs, toleranceAfterUs);
        }

        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final long getNextLoadPositionUs() {
        // The same rule as for the buffered position applies here: Long.MIN_VALUE from the wrapped
        // period, or any position at or past endUs, means nothing more to load.
        long nextLoadPositionUs = mediaPeriod.getNextLoadPositionUs();
        return nextLoadPositionUs != Long.MIN_VALUE
                && (endUs == Long.MIN_VALUE || nextLoadPositionUs < endUs )
                ? nextLoadPositionUs : Long.MIN_VALUE;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        mediaPeriod.reevaluateBuffer(positionUs);
    }

    /**
     * True while an initial discontinuity is pending, that is, while startUs holds a position
     * rather than the unset marker.
     */
    public final boolean isClipped() {
        return startUs != -9223372036854775807L;
    }

    @Override
    public final void maybeThrowPrepareError() {
        try {
            ClippingMediaSource.IllegalClippingException error = pendingError;
            // A pending clipping error is thrown ahead of any prepare error from the wrapped
            // period.
            if (error != null) {
                throw error;
            }
            mediaPeriod.maybeThrowPrepareError();
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so checked and unchecked throwables both leave this
            // method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long seekToUs(long positionUs) {
        // A seek drops any pending discontinuity and clears every wrapper's end-of-stream flag, so
        // reads resume at the new position.
        this.startUs = -9223372036854775807L;
        ClippingSampleStream[] sampleStreams = this.sampleStreams;

        for (ClippingSampleStream clipStream : sampleStreams) {
            if (clipStream != null) {
                clipStream.sentEos = false;
            }
        }

        long seekUs = mediaPeriod.seekToUs(positionUs);
        // The wrapped period may return the requested position or any other position inside the
        // clip window; anything else fails the check.
        Assertions.checkArgument(seekUs == positionUs || (seekUs >= this.earliestUs
                && (this.endUs == Long.MIN_VALUE || seekUs <= this.endUs)));
        return seekUs;
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Wrappers passed in are swapped for their inner streams so the wrapped period sees only
        // its own streams; each slot must be null or a ClippingSampleStream.
        sampleStreams = new ClippingSampleStream[streams.length];
        SampleStream[] mediaPeriodStreams = new SampleStream[streams.length];

        for (int i = 0; i < streams.length; ++i) {
            sampleStreams[i] = streams[i] != null ? (ClippingSampleStream) streams[i] : null;
            mediaPeriodStreams[i] = sampleStreams[i] != null ? sampleStreams[i].sampleStream : null;
        }

        long enablePositionUs = mediaPeriod.selectTracks(selections, mayRetainStreamFlags, mediaPeriodStreams, streamResetFlags, positionUs);

        // The initial discontinuity is kept only when clipping from a non-zero start
        // and a selected format has samples that are not all sync samples.
        boolean shouldKeepInitialDiscontinuity = false;
        // The discontinuity can only be kept when tracks are enabled at a non-zero clip start;
        // enabling at any other position clears it.
        if (isClipped() && positionUs == earliestUs && earliestUs != 0L) {
            for (TrackSelection selection : selections) {
                if (selection != null) {
                    Format format = selection.getSelectedFormat();
                    if (!MimeTypeHelper.allSamplesAreSyncSamples(format.sampleMimeType, format.codecs)) {
                        shouldKeepInitialDiscontinuity = true;

                        break;
                    }
                }
            }
        }

        // When it is kept, the discontinuity is reported at the position the wrapped period
        // actually enabled at, not at the requested one.
        startUs = shouldKeepInitialDiscontinuity ? enablePositionUs : -9223372036854775807L;

        Assertions.checkArgument(enablePositionUs == positionUs || (enablePositionUs >= earliestUs
                && (endUs == Long.MIN_VALUE || enablePositionUs <= endUs)));

        for (int i = 0; i < streams.length; ++i) {
            if (mediaPeriodStreams[i] == null) {
                sampleStreams[i] = null;
            } else if (sampleStreams[i] == null || sampleStreams[i].sampleStream != mediaPeriodStreams[i]) {
                sampleStreams[i] = new ClippingSampleStream(mediaPeriodStreams[i]);
            }

            streams[i] = sampleStreams[i];
        }

        return enablePositionUs;
    }

    @Override
    public final long readDiscontinuity() {
        // A pending discontinuity is reported only once: startUs is cleared first, so the
        // recursive call takes the unclipped branch and reads the wrapped period, whose
        // discontinuity wins if it has one; otherwise the saved startUs is returned.
        if (this.isClipped()) {
            long startUs = this.startUs;
            this.startUs = -9223372036854775807L;
            long discontinuityUs = this.readDiscontinuity();
            return discontinuityUs != -9223372036854775807L ? discontinuityUs : startUs;
        }

        long discontinuityUs = this.mediaPeriod.readDiscontinuity();

        if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }

        // A discontinuity reported by the wrapped period must land inside the clip window.
        Assertions.checkArgument(discontinuityUs >= this.earliestUs);
        Assertions.checkArgument(endUs == Long.MIN_VALUE || discontinuityUs <= this.endUs);
        return  discontinuityUs;
    }

    @Override
    public final ParamsBuilder getTrackGroups() {
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        mediaPeriod.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public final void prepare(MediaPeriod.Callback callback, long positionUs) {
        this.callback = callback;
        // Passing this rather than the caller's callback lets onPrepared and
        // onContinueLoadingRequested report this period to the caller.
        mediaPeriod.prepare(this, positionUs);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class ClippingSampleStream implements SampleStream {
        public boolean sentEos;
        public final SampleStream sampleStream;

        public ClippingSampleStream(SampleStream sampleStream) {
            this.sampleStream = sampleStream;
        }

        @Override
        public final void maybeThrowError() throws SampleStreamException {
            sampleStream.maybeThrowError();
        }

        @Override
        public final boolean isReady() {
            // While the outer period's initial discontinuity is pending, the stream reports not
            // ready and skips nothing, so no sample is consumed before the discontinuity is read.
            return !ClippingMediaPeriod.this.isClipped() && sampleStream.isReady();
        }

        @Override
        public final int skipData(long positionUs) {
            // -3: nothing read.
            return ClippingMediaPeriod.this.isClipped() ? -3
                    : sampleStream.skipData(positionUs);
        }

        @Override
        public final int readData(FormatHolder formatHolder,
                                  DecoderInputBuffer buffer, int readFlags) {

            // Results: -3 nothing read, -4 buffer read, -5 format read; flag 4 marks end of stream.
            if (isClipped()) {
                return -3;
            }

            // Once end of stream has been sent, every further read repeats it until seekToUs
            // clears the flag.
            if (sentEos) {
                buffer.flags = 4;
                return -4;
            }

            int result = sampleStream.readData(formatHolder, buffer, readFlags);

            if (result == -5) {
                Format format = (Format) formatHolder.format;

                // Encoder delay is kept only when the clip starts at 0, and encoder padding only
                // when the clip has no end; with earliestUs 1_000_000, a delay of 576 becomes 0.
                if (format.encoderDelay != 0 || format.encoderPadding != 0) {

                    int encoderDelay = earliestUs != 0 ? 0 : format.encoderDelay;
                    int encoderPadding = endUs != Long.MIN_VALUE ? 0
                            : format.encoderPadding;

                    Format.Builder builder = format.buildUpon();
                    builder.encoderDelay = encoderDelay;
                    builder.encoderPadding = encoderPadding;
                    formatHolder.format = builder.build();
                }

                return -5;
            }

            // Reads are cut at endUs: a buffer at or past endUs, or an empty read when nothing
            // more will load and no keys are awaited, becomes an empty end-of-stream buffer; with
            // endUs 5_000_000, a buffer at 5_000_000 becomes end of stream.
            if (endUs != Long.MIN_VALUE && ((result == -4
                    && buffer.timeUs >= endUs)
                    || (result == -3 && getNextLoadPositionUs()
                    == Long.MIN_VALUE && !buffer.waitingForKeys))) {

                buffer.clear();
                buffer.flags = 4;
                sentEos = true;
                return -4;
            }

            return result;

        }
    }
}
