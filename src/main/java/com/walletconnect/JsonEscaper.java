package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lookup tables and a helper for escaping characters in JSON strings.
 */
public final class JsonEscaper
{
    /**
     * Escape sequences indexed by character code, or {@code null} if the character does not
     * need to be escaped.
     */
    public final static String[] ESCAPES;
    static {
        // The size 93 covers codes up to the backslash (92). Characters from 93 upward are never
        // escaped by this table.
        String[] escapes = new String[93];
        // control characters get a four digit hex escape
        for (int i = 0; i < 32; i++) {
            escapes[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8)
                    + hexDigit(i >> 4) + hexDigit(i);
        }
        // quotes, backslash and the short forms override the hex escapes
        escapes['"'] = "\\\"";
        escapes['\\'] = "\\\\";
        escapes['\t'] = "\\t";
        escapes['\b'] = "\\b";
        escapes['\n'] = "\\n";
        escapes['\r'] = "\\r";
        escapes['\f'] = "\\f";
        ESCAPES = escapes;
    }

    public final static char hexDigit(int nibbleInt) {
        int nibble = nibbleInt & 0xF;
        // Only the low 4 bits are used: 0-9 give '0'-'9' and 10-15 give 'a'-'f'.
        return (char) ((nibble < 10) ? (nibble + '0') : ('a' + (nibble - 10)));
    }

    /**
     * Escape flags indexed by character code: zero if the character does not need to be
     * escaped, 1 for a hex escape, otherwise the character written after the backslash.
     */
    public final static byte[] ESCAPE_FLAGS;
    static{
        // The same size as ESCAPES, so any code below 93 indexes both tables.
        byte[] flags = new byte[93];
        for (int i = 0; i < 32; i++) {
            flags[i] = 1;
        }
        flags['"'] = (byte) '"';
        flags['\\'] = (byte) '\\';
        flags['\t'] = (byte) 't';
        flags['\b'] = (byte) 'b';
        flags['\n'] = (byte) 'n';
        flags['\r'] = (byte) 'r';
        flags['\f'] = (byte) 'f';
        ESCAPE_FLAGS = flags;
    }

    /**
     * Concatenates a JSON-encoded string from the given input, surrounding it with double quotes,
     * escaping any special characters.
     *
     * @param dest  the StringBuilder to add the encoded String to
     * @param value the String to be encoded
     */
    public static final void appendQuoted(StringBuilder dest, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        dest.append('\"');
        int len = value.length();
        int start = 0;
        int i = start;
        while (i < len) {
            char c = value.charAt(i);
            // The bounds check lets characters of 93 or above through unescaped.
            if (c < ESCAPES.length && ESCAPES[c] != null) {
                // Copies the unescaped run since the last escape before writing the escape.
                dest.append(value.substring(start, i));
                dest.append(ESCAPES[c]);
                start = i + 1;
            }
            i = i + 1;
        }
        // A start of 0 means no escape was written, so the value is appended whole.
        if (start != 0) {
            dest.append(value.substring(start, value.length()));
        } else {
            dest.append(value);
        }
        dest.append('\"');
    }
}
