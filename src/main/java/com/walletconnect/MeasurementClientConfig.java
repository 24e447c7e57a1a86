/*
 * Builds Settings from the value of a static call in the measurement package and implements
 * MeasurementInterface.
 */
package com.walletconnect;

public final class MeasurementClientConfig extends Settings implements MeasurementInterface {

    public MeasurementClientConfig() {
        super(com.google.android.gms.internal.measurement.r.t());
    }
}
