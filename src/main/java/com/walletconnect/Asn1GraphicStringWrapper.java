/*
 * Presents a graphic string as a primitive ASN.1 object, passing length, matching and contents
 * through to the wrapped string. It encodes an identifier of 7, followed by the base contents
 * under tag 25.
 */
package com.walletconnect;

import java.io.IOException;

public final class Asn1GraphicStringWrapper extends Asn1Object {
    public final Asn1GraphicString baseString;

    public Asn1GraphicStringWrapper(Asn1GraphicString Asn1GraphicString) {
        // The wrapped string is required up front because every other method dereferences it.
        if (Asn1GraphicString == null) {
            throw new NullPointerException("'baseGraphicString' cannot be null");
        }
        this.baseString = Asn1GraphicString;
    }

    @Override // com.walletconnect.Asn1Object
    public final int encodedLength(boolean z) {
        return this.baseString.encodedLength(z);
    }

    @Override // com.walletconnect.Asn1Object
    public final Asn1Object toCanonical() {
        // The canonical form is this object itself; the getClass call only checks for null.
        this.baseString.getClass();
        return this;
    }

    @Override // com.walletconnect.Asn1Object
    public final Asn1Object toDer() {
        this.baseString.getClass();
        return this;
    }

    @Override // com.walletconnect.Asn1Object
    public final int hashCode() {
        // The bitwise complement always differs from the base string's own hash, because ~x equals
        // -x-1 and can never equal x.
        return ~this.baseString.hashCode();
    }

    @Override // com.walletconnect.Asn1Object
    public final boolean isConstructed() {
        return false;
    }

    @Override // com.walletconnect.Asn1Object
    public final boolean matchesPrimitive(Asn1Object Asn1Object) {
        // Only another wrapper can match, and the comparison goes on between the two wrapped
        // strings.
        if (!(Asn1Object instanceof Asn1GraphicStringWrapper)) {
            return false;
        }
        return this.baseString.matchesPrimitive(((Asn1GraphicStringWrapper) Asn1Object).baseString);
    }

    @Override // com.walletconnect.Asn1Object
    public final void encode(Asn1OutputStream out, boolean z) throws IOException {
        // The caller's flag goes to the identifier only; the contents are always written with
        // false.
        out.writeIdentifier(7, z);
        out.writeEncoded(25, false, this.baseString.contents);
    }
}
