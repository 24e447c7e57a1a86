/*
 * A task that writes a given range of its MediaWriter's output. Any IOException goes to the
 * writer's fail method instead of being thrown.
 */
package com.walletconnect;

import java.io.IOException;

public final class FlushTask extends BaseTask {
    public final MediaWriter.Owner owner;
    public final int position;
    public final int length;

    public FlushTask(final String threadName, final MediaWriter.Owner owner,
                     final int position, final int length) {
        super(threadName, true);
        this.owner = owner;
        this.position = position;
        this.length = length;
    }

    @Override
    public final long execute() {
        final MediaWriter mediaWriter = owner.outer;
        final int position = this.position;
        final int length = this.length;

        try {
            final MediaChunkOutput mediaChunkOutput = mediaWriter.output;
            mediaChunkOutput.write(position, length, true);
        } catch (final IOException ioException) {
            mediaWriter.fail(ioException);
        }

        // Returns -1 whether the write succeeded or failed.
        return -1L;
    }
}
