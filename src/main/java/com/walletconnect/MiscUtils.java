/*
 * A set of unrelated static helpers plus two interface implementations. It covers a lookup from
 * codes 1 to 28 to Java system property names, small string concatenations and hash mixers, and
 * name lookups for small int codes. It also provides an interceptor factory that yields one
 * DefaultInterceptor and a listener event that only casts and null-checks its argument. No state
 * is shared between members, and the constructor ignores its arguments.
 */
package com.walletconnect;

import java.math.BigDecimal;
import java.util.HashMap;

public final class MiscUtils implements InterceptorFactory, ListenerGroup.Event {

    public MiscUtils(int i, long j, PlaybackListener.EventTime eventTime) {
    }

    /**
     * For example, 20 gives "os.name", while 0 or anything above 28 throws a NullPointerException
     * through throw null.
     */
    public static String getSystemPropertyName(int i) {
        switch (i) {
            case 1:
                return "java.version";
            case 2:
                return "java.vendor";
            case 3:
                return "java.vendor.url";
            case 4:
                return "java.home";
            case 5:
                return "java.vm.specification.version";
            case 6:
                return "java.vm.specification.vendor";
            case 7:
                return "java.vm.specification.name";
            case 8:
                return "java.vm.version";
            case 9:
                return "java.vm.vendor";
            case 10:
                return "java.vm.name";
            case 11:
                return "java.specification.version";
            case 12:
                return "java.specification.vendor";
            case 13:
                return "java.specification.name";
            case 14:
                return "java.class.version";
            case 15:
                return "java.class.path";
            case 16:
                return "java.library.path";
            case 17:
                return "java.io.tmpdir";
            case 18:
                return "java.compiler";
            case 19:
                return "java.ext.dirs";
            case 20:
                return "os.name";
            case 21:
                return "os.arch";
            case 22:
                return "os.version";
            case 23:
                return "file.separator";
            case 24:
                return "path.separator";
            case 25:
                return "line.separator";
            case 26:
                return "user.name";
            case 27:
                return "user.home";
            case 28:
                return "user.dir";
            default:
                throw null;
        }
    }

    @Override // com.walletconnect.InterceptorFactory
    public Interceptor[] createInterceptors() {
        // Each call builds a fresh array holding a fresh interceptor.
        return new Interceptor[]{new DefaultInterceptor()};
    }

    /**
     * Sums the first three values, combines the sum with i4 through MathUtils.combine, then adds
     * i5; any overflow wraps, as with all int arithmetic.
     */
    public static int hashCombine(int i, int i2, int i3, int i4, int i5) {
        return MathUtils.combine(i + i2 + i3, i4) + i5;
    }

    /**
     * For example, a hash of 7 with i = 1 and i2 = 31 gives (7 + 1) * 31 = 248. BigDecimal's hash
     * depends on scale as well as value, so 1.0 and 1.00 may hash differently.
     */
    public static int hashDecimal(BigDecimal bigDecimal, int i, int i2) {
        return (bigDecimal.hashCode() + i) * i2;
    }

    /**
     * The fragment is appended through its toString, and a null fragment appends "null".
     */
    public static String concatWithObject(String str, androidx.fragment.app.Fragment mVar, String str2) {
        return new StringBuilder(str).append(mVar).append(str2).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Mutates the caller's builder and returns the whole builder's text, not just the added part;
     * for example, a builder holding "a" with 5 and ',' gives "a5,".
     */
    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns a mutable HashMap holding exactly one entry.
     */
    public static HashMap singletonMap(Class cls, IntegerTag integerTag) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, integerTag);
        return hashMap;
    }

    /**
     * Always throws a NullPointerException, and the arguments are unused.
     */
    public static void fail(int i, int i2, Class cls) {
        throw null;
    }

    /**
     * 1, 2 and 3 map to INVARIANT, IN and OUT; any other code yields the four-letter string
     * "null", not a null reference.
     */
    public static String getKindName(int i) {
        if (i == 1) {
            return "INVARIANT";
        }
        if (i == 2) {
            return "IN";
        }
        return i != 3 ? "null" : "OUT";
    }

    /**
     * Follows the same pattern: 1 gives VALID, 2 INVALID, 3 UNKNOWN, and anything else the string
     * "null".
     */
    public static String getValidityName(int i) {
        if (i == 1) {
            return "VALID";
        }
        if (i == 2) {
            return "INVALID";
        }
        return i != 3 ? "null" : "UNKNOWN";
    }

    /**
     * The cast and the getClass call are the only effects, so a non-listener argument throws
     * ClassCastException and a null argument throws NullPointerException.
     */
    @Override // com.walletconnect.ListenerGroup.Event
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }
}
