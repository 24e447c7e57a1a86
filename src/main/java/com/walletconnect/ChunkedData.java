/*
 * Reads and writes a binary record made of a version, a packed key pair header, a layout and a set
 * of fixed-size chunks. parse reduces any accepted source to a DataInputStream and reads the
 * fields in order, and readChunks takes its chunk count and size from the layout. getEncoded
 * writes the same fields in the same order, so the two round-trip when the chunks match the
 * layout. equals and hashCode compare by content, including the chunk bytes.
 */
package com.walletconnect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ChunkedData implements Parsable {

    public final int version;
    public final PackedKeyPair header;
    public final QualityLevel layout;
    public final byte[][] chunks;

    public ChunkedData(int version, PackedKeyPair header, QualityLevel layout, byte[][] chunks) {
        this.version = version;
        this.header = header;
        this.layout = layout;
        this.chunks = chunks;
    }

    // Accepts an existing instance, a DataInputStream, a byte array or any other InputStream.
    public static ChunkedData parse(Object source) throws IOException {
        if (source instanceof ChunkedData) {
            return (ChunkedData) source;
        }
        // DataInputStream is tested before the general InputStream case, so such a stream is read
        // in place rather than buffered whole. The read order is the version int, then the header,
        // then the layout key int, then the chunks.
        if (source instanceof DataInputStream) {
            DataInputStream in = (DataInputStream) source;
            int version = in.readInt();
            PackedKeyPair header = PackedKeyPair.parse(source);
            QualityLevel layout = QualityLevel.LEVELS_BY_KEY.get(in.readInt());
            return new ChunkedData(version, header, layout, readChunks(layout, in));
        }
        // A byte array is wrapped and parsed again through the DataInputStream branch, and the
        // finally block closes the wrapper even when parsing throws.
        if (source instanceof byte[]) {
            DataInputStream in = null;
            try {
                in = new DataInputStream(new ByteArrayInputStream((byte[]) source));
                return parse(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
        if (source instanceof InputStream) {
            // Any other stream is first drained to bytes and then handled by the byte array
            // branch.
            return parse(CursorUtils.readAllBytes((InputStream) source));
        }
        throw new IllegalArgumentException("cannot parse " + source);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ChunkedData.class != o.getClass()) return false;

        ChunkedData that = (ChunkedData) o;

        if (this.version != that.version) return false;
        if (this.header != null ? !this.header.equals(that.header) : that.header != null) return false;
        if (this.layout != null ? !this.layout.equals(that.layout) : that.layout != null) return false;
        return Arrays.deepEquals(chunks, that.chunks);
    }

    /**
     * Allocates layout.chunkCount chunks of layout.blockSize bytes each. For example, 3 chunks of
     * 16 bytes consume exactly 48 bytes, and readFully throws EOFException if the stream ends
     * early.
     */
    private static byte[][] readChunks(QualityLevel layout, DataInputStream in) throws IOException {
        byte[][] chunks = new byte[layout.chunkCount][];
        for (int i = 0; i < chunks.length; i++) {
            byte[] chunk = new byte[layout.blockSize];
            in.readFully(chunk);
            chunks[i] = chunk;
        }
        return chunks;
    }

    @Override
    public final byte[] getEncoded() {
        Logger2 out = Logger2.create();
        out.writeInt(this.version);
        out.writeBytes(this.header.getEncoded());
        out.writeInt(this.layout.key);
        writeChunks(chunks, out);
        return out.toByteArray();
    }

    /**
     * Chunks are written raw with no count or length prefix, so parse can only recover them when
     * their number and sizes match the layout.
     */
    private void writeChunks(byte[][] chunks, Logger2 out) {
        try {
            for (byte[] chunk : chunks) {
                ((ByteArrayOutputStream) out.buffer).write(chunk);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public final int hashCode() {
        int result = version;
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (layout != null ? layout.hashCode() : 0);
        // deepHashCode pairs with the deepEquals in equals, so instances that are equal by content
        // also have equal hashes.
        result = 31 * result + Arrays.deepHashCode(chunks);
        return result;
    }
}
