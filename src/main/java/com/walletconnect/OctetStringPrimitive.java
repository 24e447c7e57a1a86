/*
 * Base for ASN.1 primitive objects whose content is a flat byte array. Length, encoding, equality,
 * hashing and text form are all derived from that array.
 */
package com.walletconnect;

import java.io.IOException;
import java.util.Arrays;

/** Base class for primitive types with byte contents (non-nested). */
public abstract class OctetStringPrimitive extends Asn1Object {

    public final byte[] bytes;

    public OctetStringPrimitive(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // The encoded size is computed from the content length and the withTag choice.
        return Asn1OutputStream.lengthOf(bytes.length, withTag);
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        // Writes the content as a primitive with tag number 26, and includes the tag only when
        // withTag is true.
        out.writePrimitive(26, withTag, bytes);
    }

    @Override
    public final boolean matchesPrimitive(Asn1Object other) {
        // Any OctetStringPrimitive subclass matches when its bytes are equal element by element.
        if (!(other instanceof OctetStringPrimitive)) return false;

        final var that = ((OctetStringPrimitive) other).bytes;
        return Arrays.equals(this.bytes, that);
    }

    @Override
    public final int hashCode() {
        // The hash is derived from the same bytes that matchesPrimitive compares, so objects that
        // match get equal hashes.
        return ArrayUtils.hashByteArray(bytes);
    }

    @Override
    public final String toString() {
        return ByteStrings.fromBytes(bytes);
    }
}
