/*
 * Builds random 22-character URL-safe Base64 identifiers from a random UUID, with fixed flag bits
 * in the high nibble of the first byte.
 */
package com.walletconnect;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class Base64UuidGenerator {
    public static final byte VERSION_FLAG = Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuid = UUID.randomUUID();

        // Uses 17 bytes: the 16 UUID bytes plus one spare slot that is filled in below.
        ByteBuffer bb = ByteBuffer.wrap(new byte[17]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        byte[] b = bb.array();
        // Move the original first byte to the spare slot and stamp the flag bits into it
        b[16] = b[0];
        // The high nibble becomes 0111 and the low nibble is kept, so 0xA5 becomes 0x75.
        b[0] = (byte) (b[0] & LOW_NIBBLE_MASK | VERSION_FLAG);
        // The 17 bytes encode to 23 unpadded characters. Keeping 22 keeps 132 bits: all 16 UUID
        // bytes plus the top four bits of the copied byte.
        return new String(Base64.encode(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                Charset.defaultCharset()).substring(0, 22);
    }
}
