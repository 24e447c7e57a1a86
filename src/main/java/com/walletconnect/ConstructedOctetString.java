/*
 * Represents an OCTET STRING that may be encoded in BER constructed form with indefinite length.
 * It is constructed either when built from child strings, which are also joined into contents, or
 * when its contents exceed the 1000-byte chunk size. In that case encode splits the bytes into
 * primitive chunks. encodedLength mirrors encode byte for byte, so the two must change together.
 */
package com.walletconnect;

import java.io.IOException;

public final class ConstructedOctetString extends Asn1OctetString {
    public final Asn1OctetString[] children;
    public final int maxChunkSize;

    /**
     * Joins the elements' bytes as contents and keeps the elements as children, which forces
     * constructed encoding.
     */
    public ConstructedOctetString(Asn1OctetString[] elements) {
        this(concatenate(elements), elements);
    }

    /**
     * Empty input returns Asn1OctetString.EMPTY, and a single element returns its own contents
     * array uncopied. Otherwise the lengths are summed and each array is copied in order. For
     * lengths 3 and 5 the result has 8 bytes, with the second element starting at offset 3.
     */
    public static byte[] concatenate(Asn1OctetString[] elements) {
        int count = elements.length;
        byte[] collectBytes;
        if (count == 0) {
            return Asn1OctetString.EMPTY;
        }
        if (count != 1) {
            int total = 0;
            for (int i = 0; i < count; ++i) {
                total += elements[i].contents.length;
            }
            collectBytes = new byte[total];
            int offset = 0;
            for (int j = 0; j < count; ++j) {
                byte[] contents = elements[j].contents;
                System.arraycopy(contents, 0, collectBytes, offset, contents.length);
                offset += contents.length;
            }
        } else {
            collectBytes = elements[0].contents;
        }
        return collectBytes;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        if (!isConstructed()) {
            return Asn1OutputStream.encodedLengthOf(contents.length, withTag);
        }
        // Constructed form adds one indefinite-length byte and two end-of-contents bytes, plus one
        // tag byte when withTag is set, giving a base of 4 or 3.
        int n = withTag ? 4 : 3;
        Asn1OctetString[] children = this.children;
        if (children != null) {
            for (int i = 0; i < children.length; ++i) {
                n += children[i].encodedLength(true);
            }
        } else {
            // Measures the chunks that encode would write. 2500 bytes with a chunk size of 1000
            // give two full chunks plus one 500-byte chunk.
            byte[] contents = this.contents;
            int maxChunkSize = this.maxChunkSize;
            int length = contents.length / maxChunkSize;
            n += Asn1OutputStream.encodedLengthOf(maxChunkSize, true) * length;
            int rest = contents.length - length * maxChunkSize;
            if (rest > 0) {
                n += Asn1OutputStream.encodedLengthOf(rest, true);
            }
        }
        return n;
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        boolean constructed = isConstructed();
        byte[] contents = this.contents;
        if (!constructed) {
            int length = contents.length;
            // Tag 4 is the primitive OCTET STRING tag.
            out.writeTag(4, withTag);
            out.writeLength(length);
            out.write(contents, 0, length);
            return;
        }
        // Tag 36 is the constructed OCTET STRING tag, and 128 is the BER indefinite-length marker,
        // so no total length is written up front.
        out.writeTag(36, withTag);
        out.writeByte(128);
        Asn1OctetString[] children = this.children;
        if (children != null) {
            out.writeElements(children);
        } else {
            int n = 0;
            // Each chunk is written as its own primitive OCTET STRING of at most maxChunkSize
            // bytes.
            while (n < contents.length) {
                int length2 = Math.min(contents.length - n, this.maxChunkSize);
                out.writeTag(4, true);
                out.writeLength(length2);
                out.write(contents, n, length2);
                n += length2;
            }
        }
        // The two zero bytes are the end-of-contents marker that closes the indefinite length.
        out.writeByte(0);
        out.writeByte(0);
    }

    /**
     * Children always force constructed form. Otherwise only contents longer than 1000 bytes are
     * split, so exactly 1000 bytes stay primitive.
     */
    @Override
    public final boolean isConstructed() {
        return this.children != null || this.contents.length > this.maxChunkSize;
    }

    public ConstructedOctetString(byte[] contents, Asn1OctetString[] elements) {
        super(contents);
        this.children = elements;
        // Both constructors end here, so the chunk size is always 1000.
        this.maxChunkSize = 1000;
    }
}
