/*
 * Static helpers that get the KeyguardManager system service from a Context and ask whether the
 * device has a secure lock screen.
 */
package com.walletconnect;

import android.app.KeyguardManager;
import android.content.Context;

public final class KeyguardUtils {
    public static KeyguardManager getKeyguardManager(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    public static boolean isDeviceSecured(KeyguardManager keyguardManager) {
        return keyguardManager.isDeviceSecure();
    }
}
