/*
 * Static helper that sets the given insets as system window insets on a builder, which the caller
 * still has to build.
 */
package com.walletconnect;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
