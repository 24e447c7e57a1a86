/*
 * Holds the size limit and shared state for a pool of char arrays used by JSON code. The limit is
 * read once, in the static block, from the kotlinx.serialization.json.pool.size system property,
 * and falls back to 1048576.
 */
package com.walletconnect;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class JsonCharPool {
    public static final int poolSizeLimit;
    public static final JsonCharPool instance = new JsonCharPool();
    public static final ArrayQueue<char[]> charArrayPool = new ArrayQueue<>();
    public static int activeCount;

    // The limit comes from a system property when it holds a number.
    static {
        Object obj;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(\"kotlinx.ser…lization.json.pool.size\")");
            // A missing property makes the not-null check above throw, and the catch below absorbs
            // it. Text that is not a number gives null here, so both cases end in the default.
            obj = StringParsing.toIntOrNull(property);
        } catch (Throwable t) {
            obj = ResultKt.createFailure(t);
        }
        Integer num = (Integer) (obj instanceof Result3.Failure ? null : obj);
        poolSizeLimit = num != null ? num.intValue() : 1048576;
    }

}
