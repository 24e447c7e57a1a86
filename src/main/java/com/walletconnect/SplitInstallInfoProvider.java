/*
 * Creates a tagged Logger2 once at class load. The constructor only reads the context's package
 * name and keeps nothing.
 */
package com.walletconnect;

import android.content.Context;

public final class SplitInstallInfoProvider {
    static {
        new Logger2("SplitInstallInfoProvider");
    }

    public SplitInstallInfoProvider(Context context) {
        context.getPackageName();
    }
}
