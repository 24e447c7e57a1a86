/*
 * Single-method contract that hands back a settings object on request.
 */
package com.walletconnect;

public interface AppSettingsProvider {
    com.google.android.gms.internal.measurement.f0 getSettings();
}
