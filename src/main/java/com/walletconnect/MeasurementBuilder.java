/*
 * Both constructors pass the same i.y() value to Settings; the int argument is ignored.
 */
package com.walletconnect;

public final class MeasurementBuilder extends Settings implements MeasurementInterface {
    public MeasurementBuilder(int i) {
        super(com.google.android.gms.internal.measurement.i.y());
    }

    public MeasurementBuilder() {
        super(com.google.android.gms.internal.measurement.i.y());
    }
}
