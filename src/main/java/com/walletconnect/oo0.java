package com.walletconnect;

import android.util.Log;

/**
 * Static log helper: writes a line to android.util.Log under the given tag and priority
 * (Log.INFO, Log.ERROR, ...).
 */
public final class oo0 {
    private oo0() {
    }

    public static void u0(String tag, int priority) {
        Log.println(priority, tag, "");
    }

    public static void v0(String message, String tag, int priority) {
        Log.println(priority, tag, message);
    }
}
