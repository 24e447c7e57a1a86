/*
 * Wraps a Sink with an in-memory Buffer2 so that writes collect locally and are pushed to the sink
 * in whole segments. Each write method checks the closed flag, appends to the buffer, then calls
 * emitCompleteSegments, so full segments leave at once while a partly filled tail waits for emit,
 * flush or close. emit and flush push the whole buffer, and flush also flushes the sink. close
 * pushes what is left, closes the sink and marks the wrapper closed even when a step fails, after
 * which every write, emit and flush throws IllegalStateException.
 */
package com.walletconnect;

import java.io.IOException;
import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class BufferedSinkImpl implements BufferedSink {
    /**
     * Owned by this wrapper and exposed through getBuffer; bytes written straight into it skip the
     * closed check and are only pushed at the next emit, flush or close.
     */
    public final Buffer2 buffer;
    /**
     * Set once by close and never cleared; every write, emit and flush checks it first.
     */
    public boolean closed;
    public final Sink sink;

    public BufferedSinkImpl(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    @Override
    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // Counts only bytes in segments that are already full, so a partly filled tail stays here
        // for later appends; a zero count skips the sink call entirely.
        long byteCount = this.buffer.completeSegmentByteCount();
        if (byteCount > 0) {
            this.sink.write(this.buffer, byteCount);
        }
        return this;
    }

    @Override
    public final BufferedSink emit() {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        Buffer2 buffer2 = this.buffer;
        // Unlike emitCompleteSegments this pushes every buffered byte, including a partial tail,
        // but it does not flush the sink.
        long size = buffer2.size;
        if (size > 0) {
            this.sink.write(buffer2, size);
        }
        return this;
    }

    @Override
    public final Buffer2 getBuffer() {
        return this.buffer;
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final BufferedSink writeByte(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeByte(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeByteString(ByteString byteString) {
        Intrinsics.checkNotNullParameter(byteString, "byteString");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeByteString(byteString);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeDecimalLong(long value) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeDecimalLong(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeHexLong(long value) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeHexLong(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeInt(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeShort(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeShort(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeUtf8(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeUtf8(string);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeUtf8Range(int beginIndex, int endIndex, String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeUtf8Range(beginIndex, endIndex, string);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final void close() {
        Sink sink = this.sink;
        if (!this.closed) {
            // Keeps only the first failure: a write failure wins over a later close failure, and
            // the sink is still closed even when the write threw.
            Throwable th = null;
            try {
                Buffer2 buffer2 = this.buffer;
                long size = buffer2.size;
                if (size > 0) {
                    sink.write(buffer2, size);
                }
            } catch (Throwable th2) {
                th = th2;
            }
            try {
                sink.close();
            } catch (Throwable th3) {
                if (th == null) {
                    th = th3;
                }
            }
            // Set before rethrowing, so a second close call does nothing even if the first one
            // failed.
            this.closed = true;
            if (th != null) {
                // rethrow always throws; the throw keyword here only lets the compiler see that
                // this path ends.
                throw rethrow(th);
            }
        }
    }

    @Override
    public final void flush() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        Buffer2 buffer2 = this.buffer;
        long size = buffer2.size;
        Sink sink = this.sink;
        if (size > 0) {
            sink.write(buffer2, size);
        }
        // The buffer is drained first so that every pending byte reaches the sink before the
        // sink's own flush.
        sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // Appends byteCount bytes from source to the local buffer; like the other writes, it only
        // pushes the complete segments.
        this.buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public final BufferedSink write(byte[] source) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.write(source);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink write(byte[] source, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.write(source, offset, byteCount);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final int write(ByteBuffer source) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // Returns the number of bytes the buffer took from the ByteBuffer, which is not the number
        // pushed to the sink.
        int write = this.buffer.write(source);
        emitCompleteSegments();
        return write;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception from the sink pass out of close without
        // being declared; at the call site T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
