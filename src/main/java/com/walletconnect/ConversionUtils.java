/*
 * Collects unrelated static helpers that map small integer codes to strings or booleans, build
 * maps and strings, and combine hashes. The constructor and instance methods keep no state.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.HashMap;

import org.xml.sax.Attributes;

public final class ConversionUtils implements hr3.a, w22 {

    public ConversionUtils(qc.a event, q14 data, int value) {
    }

    public static String modeName(int i) {
        // 1 gives "meet", 2 gives "slice", and any other value gives the literal text "null", not
        // a null reference.
        return i != 1 ? i != 2 ? "null" : "slice" : "meet";
    }

    @Override
    public void invoke(Object obj) {
        ((qc) obj).getClass();
    }

    @Override
    public t22[] b() {
        return new t22[]{new u45()};
    }

    public static q58 newUnmodifiableHolder(HashMap map, int i) {
        Collections.unmodifiableMap(new HashMap(map));
        return new q58(i);
    }

    public static HashMap singletonMap(Class cls, zl8 value) {
        HashMap map = new HashMap();
        map.put(cls, value);
        return map;
    }

    // True for states 2 and 4; any value outside 1..4 throws.
    public static boolean isFirstFlagSet(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i != 4) {
            // throw null raises a NullPointerException, so an out-of-range state fails that way.
            throw null;
        }
        return true;
    }

    // True for states 3 and 4; any value outside 1..4 throws.
    public static boolean isSecondFlagSet(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return true;
        }
        if (i != 4) {
            throw null;
        }
        return true;
    }

    public static String addressSourceName(int i) {
        // Codes 1 to 3 map to source names, and anything else raises NullPointerException through
        // throw null.
        if (i == 1) {
            return "manually_input";
        }
        if (i == 2) {
            return "my_wallets";
        }
        if (i != 3) {
            throw null;
        }
        return "address_book";
    }

    public static int attributeOrdinal(Attributes attributes, int index) {
        return ln5.f.g(attributes.getLocalName(index)).ordinal();
    }

    /**
     * The builder is mutated and its whole content is returned. With "a" already in it, appending
     * "b" and ',' returns "ab,".
     */
    public static String appendWithChar(StringBuilder builder, String str, char c) {
        builder.append(str);
        builder.append(c);
        return builder.toString();
    }

    public static void checkNotNull(int i, String str) {
        // Zero means a failed check. The message is String.valueOf(str), so a null str yields
        // "null".
        if (i == 0) {
            throw new NullPointerException(String.valueOf(str));
        }
    }

    public static int combineHash(long value, int hash, int multiplier) {
        // Long.hashCode folds the two 32-bit halves with XOR. For example, value 5, hash 1 and
        // multiplier 31 give (5 + 1) * 31 = 186, and overflow wraps.
        return (Long.hashCode(value) + hash) * multiplier;
    }
}
