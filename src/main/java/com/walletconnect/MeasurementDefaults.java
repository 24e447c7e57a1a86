/*
 * Both constructors pass the result of w.x() to BaseAdapter; the int constructor ignores its
 * argument.
 */
package com.walletconnect;

public final class MeasurementDefaults extends BaseAdapter implements AppSettingsProvider {
    public MeasurementDefaults() {
        super(com.google.android.gms.internal.measurement.w.x());
    }

    public MeasurementDefaults(int i) {
        super(com.google.android.gms.internal.measurement.w.x());
    }
}
