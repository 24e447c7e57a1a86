/*
 * A Settings subclass built from the value of k.t().
 */
package com.walletconnect;

public final class AnalyticsConfig extends Settings implements MeasurementInterface {
    public AnalyticsConfig() {
        super(com.google.android.gms.internal.measurement.k.t());
    }
}
