/*
 * Feature switch backed by the boolean flag "measurement.remove_app_background.client", default
 * false, built once at class load. isEnabled reads its current value and onReset does nothing.
 */
package com.walletconnect;

import android.net.Uri;

public final class RemoveAppBackgroundFeature implements ResettableFeature {

    public static final BooleanPhenotypeFlag flag;

    static {
        Uri uri = FlagConfig.getUri();
        flag = new FlagBuilder(uri, true, true).booleanFlag("measurement.remove_app_background.client", false);
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.getValue()).booleanValue();
    }
}
