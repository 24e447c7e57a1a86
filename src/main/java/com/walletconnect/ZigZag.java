package com.walletconnect;

/**
 * This algorithm uses what is referred to as the "zigzag" encoding, referring
 * to the fact that encoded values zigzag between `0`, `-1`, `1`, `-2`, `2`,
 * etc.
 */
public class ZigZag {

    /**
     * Decodes an unsigned 32-bit value, but doesn't encode it.
     *
     * @param value input unsigned 32-bit int
     * @return a 32-bit signed value
     */
    public static int decodeInt(int value) {
        // Example: 0→0, 1→-1, 2→1, 3→-2, 4→2. -(low bit) is all ones for odd inputs and flips the
        // rest. >>> keeps inputs above Integer.MAX_VALUE unsigned.
        return -(value & 0x1) ^ (value >>> 1);
    }

    /**
     * Decodes an unsigned 64-bit value, but doesn't encode it.
     *
     * @param value input unsigned 64-bit long
     * @return a long value
     */
    public static long decodeLong(long value) {
        // The 64-bit form of decodeInt; for example, -1 (all bits set) decodes to Long.MIN_VALUE.
        return -(value & 0x1) ^ (value >>> 1);
    }
}
