/*
 * Holds a key record of version, key type, three byte arrays and an algorithm identifier. It is
 * built either from a six-element ASN.1 sequence or from its parts, and toAsn1Primitive writes a
 * DER sequence in the same element order.
 */
package com.walletconnect;

public final class KeyInfo extends Asn1Encodable {
    public final AlgorithmIdentifier algorithmIdentifier;
    public final byte[] extraBytes;
    public final byte[] hashBytes;
    public final int keyType;
    public final byte[] keyBytes;
    public final int version;

    public KeyInfo(Asn1Sequence Asn1Sequence) {
        // Elements are read by position 0 to 5 with casts, so an element of another type throws
        // ClassCastException.
        this.version = ((Asn1Integer) Asn1Sequence.getElement(0)).intValue();
        this.keyType = ((Asn1Integer) Asn1Sequence.getElement(1)).intValue();
        this.keyBytes = ((Asn1OctetString) Asn1Sequence.getElement(2)).octets;
        this.extraBytes = ((Asn1OctetString) Asn1Sequence.getElement(3)).octets;
        this.hashBytes = ((Asn1OctetString) Asn1Sequence.getElement(4)).octets;
        this.algorithmIdentifier = AlgorithmIdentifier.v(Asn1Sequence.getElement(5));
    }

    public KeyInfo(int i, int i2, KeyHeader keyHeader, Gf2mPolynomial Gf2mPolynomial, HashProvider hashProvider, AlgorithmIdentifier AlgorithmIdentifier) {
        this.version = i;
        this.keyType = i2;
        // little-endian encoding of the header value
        byte[] bArr = new byte[4];
        // Worked example: a value of 0x01020304 is stored as the bytes 04, 03, 02, 01.
        int i3 = keyHeader.value;
        bArr[0] = (byte) i3;
        bArr[1] = (byte) (i3 >>> 8);
        bArr[2] = (byte) (i3 >>> 16);
        bArr[3] = (byte) (i3 >>> 24);
        this.keyBytes = bArr;
        // The extra bytes come from the polynomial and the hash bytes from the hash provider.
        this.extraBytes = Gf2mPolynomial.toByteArray();
        this.hashBytes = hashProvider.getBytes();
        this.algorithmIdentifier = AlgorithmIdentifier;
    }

    @Override // com.walletconnect.Asn1Encodable
    public final Asn1Object toAsn1Primitive() {
        // The order written here matches the order the sequence constructor reads, so parsing the
        // output restores the same fields.
        Asn1Vector Asn1EncodableVector = new Asn1Vector();
        Asn1EncodableVector.add(new Asn1Integer(this.version));
        Asn1EncodableVector.add(new Asn1Integer(this.keyType));
        Asn1EncodableVector.add(new DerOctetString(this.keyBytes));
        Asn1EncodableVector.add(new DerOctetString(this.extraBytes));
        Asn1EncodableVector.add(new DerOctetString(this.hashBytes));
        Asn1EncodableVector.add(this.algorithmIdentifier);
        return new DerSequence(Asn1EncodableVector);
    }
}
