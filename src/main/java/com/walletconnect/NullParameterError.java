/*
 * Error whose message must be non-null; a null message throws once the superclass has been built.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class NullParameterError extends Error {
    public NullParameterError(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
