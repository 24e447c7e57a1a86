/*
 * Hands the result of g.t() to the ProtoMessageBuilder constructor and adds no behaviour of its
 * own.
 */
package com.walletconnect;

public final class MeasurementClientHolder extends ProtoMessageBuilder implements ProtoMessageSource {
    public MeasurementClientHolder() {
        super(com.google.android.gms.internal.measurement.g.t());
    }
}
