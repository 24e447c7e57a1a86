/*
 * Decodes a ByteBuffer into a MetadataBundle holding one EventEntry, read as two strings, two
 * longs and the remaining bytes.
 */
package com.walletconnect;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ProtoDecoder extends PointTable3 {
    public static EventEntry parseEntry(Request request) {
        String firstString = request.readString();
        // getClass() throws NullPointerException on a null string, which stops decoding before
        // EventEntry is built.
        firstString.getClass();
        String secondString = request.readString();
        secondString.getClass();
        // The trailing bytes are copied from the read position left after both longs up to the
        // limit, so the order of the reads decides what goes into the payload.
        return new EventEntry(firstString, secondString, request.readLong(), request.readLong(), Arrays.copyOfRange(request.data, request.position, request.limit));
    }

    @Override
    public final MetadataBundle decode(InputBuffer inputBuffer, ByteBuffer byteBuffer) {
        MetadataBundle.Item[] items = new MetadataBundle.Item[1];
        items[0] = parseEntry(new Request(byteBuffer.limit(), byteBuffer.array()));
        return new MetadataBundle(items);
    }
}
