/*
 * Reads the app's version code from the package manager on first use and caches it; -1 means not
 * yet read, and a failed lookup logs a warning and leaves -1, so the next call tries again.
 */
package com.walletconnect;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionProvider {

    public static final Logger2 logger = new Logger2("PackageStateCache");

    public final Context context;

    public int cachedVersionCode = -1;

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent callers don't race on the cached field.
     */
    public synchronized int getVersionCode() {
        if (cachedVersionCode == -1) {
            try {
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                cachedVersionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                logger.warn("The current version of the app could not be retrieved");
            }
        }
        return cachedVersionCode;
    }
}
