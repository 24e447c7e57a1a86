/*
 * Function1 that maps one path segment to a PathIndex. It records JsonTemplate.isQuoted for the
 * segment with a single quote, removes single quotes, and parses the rest as an int.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArrayIndexParser extends Lambda implements Function1 {
    public final String path;

    public ArrayIndexParser(String path) {
        super(1);
        this.path = path;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean isQuoted;
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        isQuoted = JsonTemplate.isQuoted(it, "'");
        Integer parseIntOrNull = NumberUtils.parseIntOrNull(StringSplitter.removeQuotes("'", it));
        if (parseIntOrNull != null) {
            return new PathIndex(parseIntOrNull.intValue(), isQuoted);
        }
        // A segment that does not parse, such as "abc", throws IllegalArgumentException whose
        // message also names the full path held by this instance.
        StringBuilder message = ArgChecks.buildMessage("not a number '", it, "' in path ");
        message.append(this.path);
        throw new IllegalArgumentException(message.toString());
    }
}
