/*
 * AppSettingsProvider whose BaseAdapter state comes from a single measurement-library call.
 */
package com.walletconnect;

public final class MeasurementService extends BaseAdapter implements AppSettingsProvider {
    public MeasurementService() {
        super(com.google.android.gms.internal.measurement.j.t());
    }
}
