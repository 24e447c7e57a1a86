/*
 * Asn1Set whose y() writes the elements in e through out.t with 49, and whose C() adds up their
 * encoded lengths.
 */
package com.walletconnect;

import java.io.IOException;

public final class EncodableSequence extends Asn1Set {
    public EncodableSequence() {
    }

    public EncodableSequence(
            Asn1Vector v) {
        super(v);
    }

    public EncodableSequence(
            Asn1Encodable[] array) {
        super(false, array);
    }

    @Override
    public final int C(boolean withTag) {
        // For example, two elements whose d().C(true) give 5 and 7 yield 16 with the tag and 15
        // without.
        int length = withTag ? 4 : 3;
        Asn1Encodable[] elements = this.e;

        for (Asn1Encodable encodable : elements) {
            length += encodable.d().C(true);
        }

        return length;
    }

    @Override
    public final void y(Asn1OutputStream out, boolean withTag) throws IOException {
        out.t(withTag, 49, this.e);
    }
}
