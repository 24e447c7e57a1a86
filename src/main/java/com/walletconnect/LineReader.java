/*
 * Reads text lines from a file stream through an 8192-byte buffer, where pos and end bound the
 * bytes not yet returned. Lines end at '\n', and a '\r' just before it is dropped. readLine and
 * close both lock on the stream, and close nulls the buffer, which is how readLine knows the
 * reader is closed. A line longer than what is buffered is gathered in a growing byte stream
 * across further reads.
 */
package com.walletconnect;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buffer;
    public final InputStream stream;
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset charset) {
        // A null charset throws NullPointerException, and only a charset equal to zb7.a is
        // accepted.
        if (charset == null) {
            throw null;
        } else if (!charset.equals(zb7.a)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.stream = in;
            this.charset = charset;
            this.buffer = new byte[8192];
        }
    }

    @Override
    public final void close()
            throws IOException {
        synchronized (stream) {
            // Closing twice is harmless; the stream is closed only on the first call.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    public final String readLine()
            throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // When nothing is left unread, refill from the start of the buffer; end of input here
            // throws EOFException instead of returning null.
            if (pos >= end) {
                // Read more data
                int read = stream.read(buffer, 0 /* offset */, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = read;
            }

            // Try finding a line in buffer
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // Found a line end
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            /*
             * Buffer does not contain EOLN.
             * Reading now manually until EOLN found.
             */
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public final String toString() {
                    // Drops a '\r' left at the end, which covers a "\r\n" split across two reads,
                    // as when the new chunk starts with '\n'.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            out: {
                do {
                    out.write(buffer, pos, end - pos);
                    // Marks the buffer empty before reading, so after a failed read the next call
                    // refills. A last line with no '\n' ends in EOFException and its gathered
                    // bytes are not returned.
                    end = -1;

                    // Read more data
                    int read = stream.read(buffer, 0 /* offset */, buffer.length);
                    if (read == -1) {
                        throw new EOFException();
                    }
                    pos = 0;
                    end = read;

                    // Try finding a line in buffer
                    for (int i = pos; i != end; ++i) {
                        if (buffer[i] == '\n') {
                            // Found a line end
                            if (i != pos) {
                                out.write(buffer, pos, i - pos);
                            }
                            pos = i + 1;
                            break out;
                        }
                    }
                } while (true);
            }
            return out.toString();
        }
    }
}
