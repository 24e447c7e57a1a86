/*
 * Feature switch read from the boolean flag "measurement.collection.synthetic_data_mitigation",
 * default false, created once at class load; isEnabled returns its current value.
 */
package com.walletconnect;

import android.net.Uri;

public final class SyntheticDataFeature implements Feature {

    public static final BooleanPhenotypeFlag flag;

    static {
        Uri uri = FlagConfig.getUri();
        flag = new FlagBuilder(uri, false, true).booleanFlag("measurement.collection.synthetic_data_mitigation", false);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.getValue()).booleanValue();
    }
}
