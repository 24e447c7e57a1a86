/*
 * Defines boolean flags read through a content URI, each defaulting to true, and answers isEnabled
 * from the first of them; onReset does nothing.
 */
package com.walletconnect;

import android.net.Uri;

public final class SessionsFlagsImpl implements SessionsFlags {
    public static final BooleanPhenotypeFlag checkOnResetAndEnable;

    static {
        Uri contentUri = FlagConfig.contentUri();
        FlagBuilder flagBuilder = new FlagBuilder(contentUri, false, true);
        checkOnResetAndEnable = flagBuilder.booleanFlag("measurement.client.sessions.check_on_reset_and_enable2", true);
        flagBuilder.booleanFlag("measurement.client.sessions.check_on_startup", true);
        flagBuilder.booleanFlag("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override // com.walletconnect.SessionsFlags
    public final void onReset() {
    }

    @Override // com.walletconnect.SessionsFlags
    public final boolean isEnabled() {
        // Reads the flag's current value on each call rather than caching it.
        return ((Boolean) checkOnResetAndEnable.getValue()).booleanValue();
    }
}
