/*
 * Exposes one boolean flag, created once when the class loads with a default of false, telling
 * whether the instance ID integration is disabled; initialize does nothing.
 */
package com.walletconnect;

import android.net.Uri;

public final class InstanceIdFlags implements InstanceIdFlagSource {
    public static final BooleanPhenotypeFlag instanceIdDisabledFlag;

    static {
        Uri uri = FlagConfig.getContentUri();
        instanceIdDisabledFlag = new FlagBuilder(uri, false, true).createFlag("measurement.integration.disable_firebase_instance_id", false);
    }

    @Override // com.walletconnect.InstanceIdFlagSource
    public final void initialize() {
    }

    @Override // com.walletconnect.InstanceIdFlagSource
    public final boolean isInstanceIdDisabled() {
        // The value is read through the flag on every call.
        return ((Boolean) instanceIdDisabledFlag.get()).booleanValue();
    }
}
