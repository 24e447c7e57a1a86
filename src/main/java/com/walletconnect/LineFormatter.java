/*
 * Shared one-argument function that formats a Pair as one text line: the first value, a dash
 * between spaces, the second value, then a newline.
 */
package com.walletconnect;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LineFormatter extends Lambda implements Function1 {
    public static final LineFormatter INSTANCE = new LineFormatter();

    public LineFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object pair) {
        Pair it = (Pair) pair;
        Intrinsics.checkNotNullParameter(it, "it");
        // For example, a pair of "gas" and 21000 becomes "gas - 21000\n"; a null pair fails the
        // check above.
        return StringBuilderUtils.appendAndBuild(new StringBuilder().append(it.getFirst()).append(" - "), it.getSecond(), "\n");
    }
}
