package com.walletconnect;

import java.util.Arrays;

public final class Base58 {

    public static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();

    public static final char ENCODED_ZERO = ALPHABET[0];

    public static final int[] INDEXES;

    static {
        int i = 0;
        int[] indexes = new int[128];
        INDEXES = indexes;
        // Characters outside the alphabet map to -1, and decode rejects them.
        Arrays.fill(indexes, -1);
        while (true) {
            char[] alphabet = ALPHABET;
            if (i < alphabet.length) {
                INDEXES[alphabet[i]] = i;
                i++;
            } else {
                break;
            }
        }
    }

    public static byte[] decode(String string) {
        int digit;
        if (string.length() == 0) {
            return new byte[0];
        }
        byte[] input58 = new byte[string.length()];
        for (int i = 0; i < string.length(); i++) {
            char charAt = string.charAt(i);
            // Characters at or above 128 cannot index the table, so they are rejected in the same
            // way.
            if (charAt < 128) {
                digit = INDEXES[charAt];
            } else {
                digit = -1;
            }
            if (digit >= 0) {
                input58[i] = (byte) digit;
            } else {
                throw new IllegalStateException("InvalidCharacter in base 58");
            }
        }
        // Each leading zero digit stands for exactly one leading zero byte in the result.
        int zeros = 0;
        while (zeros < input58.length && input58[zeros] == 0) {
            zeros++;
        }
        byte[] decoded = new byte[string.length()];
        int outputStart = decoded.length;
        int inputStart = zeros;
        // In-place long division: each pass divides the remaining digits by 256 and stores the
        // remainder as the next least significant byte. For example, "2" becomes digit 1, one pass
        // leaves remainder 1, and the output is {1}.
        while (inputStart < input58.length) {
            outputStart--;
            int remainder = 0;
            for (int i = inputStart; i < input58.length; i++) {
                int temp = (remainder * 58) + (input58[i] & 255);
                input58[i] = (byte) (temp / 256);
                remainder = temp % 256;
            }
            decoded[outputStart] = (byte) remainder;
            if (input58[inputStart] == 0) {
                inputStart++;
            }
        }
        // Skips the unused zero bytes at the front of the oversized buffer, then steps back by
        // zeros to restore the encoded leading zeros. For example, "11" gives zeros=2, and the
        // result is {0, 0}.
        while (outputStart < decoded.length && decoded[outputStart] == 0) {
            outputStart++;
        }
        return Arrays.copyOfRange(decoded, outputStart - zeros, decoded.length);
    }
}
