/*
 * Sequence type built from an Asn1Vector whose asTarget returns the object itself.
 */
package com.walletconnect;

public final class RequestWrapper extends Asn1Sequence {
    public RequestWrapper(Asn1Vector asn1Vector) {
        super(asn1Vector);
    }

    @Override
    public final Asn1Object asTarget() {
        return this;
    }
}
