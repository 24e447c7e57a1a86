/*
 * Adapts a blocking InputStream to the Source interface by filling the tail segment of a Buffer2.
 * Each read checks the timeout, reads no more than the free room in one segment and adds the bytes
 * read to the buffer's size. close passes through to the stream, and toString shows the stream.
 */
package com.walletconnect;

import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public final class InputStreamSource implements Source {
    public final InputStream input;
    public final Timeout timeoutPolicy;

    public InputStreamSource(InputStream input, Timeout timeoutPolicy) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.timeoutPolicy = timeoutPolicy;
    }

    @Override
    public final void close() throws IOException {
        input.close();
    }

    @Override
    public final long read(Buffer2 bufferVar, long j) {
        try {
            Intrinsics.checkNotNullParameter(bufferVar, "sink");
            // A request for zero bytes returns 0 without checking the timeout or touching the
            // stream; negative counts are rejected on the next line.
            if (j == 0) {
                return 0L;
            }
            if ((j >= 0 ? 1 : 0) == 0) {
                throw new IllegalArgumentException(CodecHelpers.concatLong("byteCount < 0: ", j).toString());
            }
            try {
                this.timeoutPolicy.throwIfReached();
                Segment writableSegment = bufferVar.writableSegment(1);
                // The read is capped by the room left in the segment: with limit 8000 and j 1000,
                // only 8192 - 8000 = 192 bytes are requested, so a call can return fewer bytes
                // than were asked for.
                int i = (int) Math.min(j, 8192 - writableSegment.limit);
                int read = this.input.read(writableSegment.data, writableSegment.limit, i);
                if (read == -1) {
                    // At end of stream, a segment that holds no unread bytes is unlinked from the
                    // buffer and sent back to the pool, so no empty segment stays in the buffer.
                    if (writableSegment.pos == writableSegment.limit) {
                        bufferVar.head = writableSegment.pop();
                        SegmentPool.recycle(writableSegment);
                    }
                    return -1L;
                }
                writableSegment.limit += read;
                long j2 = bufferVar.size;
                long j3 = read;
                bufferVar.size = j2 + j3;
                return j3;
            } catch (AssertionError e) {
                if (DecimalUtils.isAssertionFromIo(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            // Rethrowing through sneakyThrow lets the checked IOException above leave read, which
            // declares no exceptions.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeoutPolicy;
    }

    @Override
    public final String toString() {
        return "source(" + this.input + ")";
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
