/*
 * Reverses zigzag encoding for int and long values, so 0, 1, 2 and 3 map back to 0, -1, 1 and -2.
 */
package com.walletconnect;

public class ZigZagDecoder {
    public static int decodeZigZagInt(int intVal) {
        return (intVal >>> 1) ^ -(intVal & 1);
    }

    public static long decodeZigZagLong(long longVal) {
        return (longVal >>> 1) ^ -(longVal & 1);
    }
}
