/*
 * Wraps an encoded primitive as an encodable; toPrimitive returns the stored value unchanged.
 */
package com.walletconnect;

public final class Asn1Holder extends Asn1Encodable {
    public Asn1Object value = null;

    public Asn1Holder(EncodedPrimitive value) {
        this.value = value;
    }

    @Override
    public final Asn1Object toPrimitive() {
        return value;
    }
}
