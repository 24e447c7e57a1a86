/*
 * Creates five measurement-session flags with their defaults once, when the class loads, all
 * through one builder. Only the background-engagement fix flag is kept, and
 * isFixBackgroundEngagementEnabled reads its current value.
 */
package com.walletconnect;

public final class SessionFlags implements SessionFlagSource {
    public static final BooleanPhenotypeFlag fixBackgroundEngagement;

    static {
        FlagBuilder flagBuilder = new FlagBuilder(FlagConfig.contentUri(), true, true);
        flagBuilder.createFlag("measurement.client.sessions.background_sessions_enabled", true);
        // This is the only flag defaulting to false and the only one stored; the other four are
        // created and not kept.
        fixBackgroundEngagement = flagBuilder.createFlag("measurement.client.sessions.enable_fix_background_engagement", false);
        flagBuilder.createFlag("measurement.client.sessions.immediate_start_enabled_foreground", true);
        flagBuilder.createFlag("measurement.client.sessions.remove_expired_session_properties_enabled", true);
        flagBuilder.createFlag("measurement.client.sessions.session_id_enabled", true);
    }

    @Override
    public final boolean isFixBackgroundEngagementEnabled() {
        // The flag value comes back boxed and is unboxed here.
        return ((Boolean) fixBackgroundEngagement.get()).booleanValue();
    }
}
