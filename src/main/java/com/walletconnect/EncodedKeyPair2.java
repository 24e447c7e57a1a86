/*
 * ASN.1 structure with a version or algorithm identifier, an index, two lists of byte arrays and a
 * salt. One constructor builds it from short arrays and the other parses a sequence. getValue
 * writes the same five-element DER sequence back.
 */
package com.walletconnect;

public final class EncodedKeyPair2 extends Asn1Encodable {

    public Asn1Integer version;
    public final Asn1Integer index;
    public final byte[] salt;
    public final byte[][] publicKeysA;
    public final byte[][] publicKeysB;
    public AlgorithmIdentifier algorithm;

    public EncodedKeyPair2(int i, short[][] publicKeysA, short[][] publicKeysB, short[] salt) {
        // Version is always 0 on this path, so getValue writes it rather than an algorithm
        // identifier.
        this.version = new Asn1Integer(0L);
        this.index = new Asn1Integer(i);
        this.publicKeysA = FocusUtils.copy2D(publicKeysA);
        this.publicKeysB = FocusUtils.copy2D(publicKeysB);
        this.salt = FocusUtils.copy1D(salt);
    }

    public EncodedKeyPair2(Asn1Sequence seq) {
        // Element 0 may take either form, and only one of version or algorithm is set; getValue
        // prefers version whenever it is non-null.
        if (seq.getObjectAt(0) instanceof Asn1Integer) {
            this.version = Asn1Integer.getInstance(seq.getObjectAt(0));
        } else {
            this.algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
        }
        this.index = Asn1Integer.getInstance(seq.getObjectAt(1));
        Asn1Sequence sequence = Asn1Sequence.getInstance(seq.getObjectAt(2));
        this.publicKeysA = new byte[sequence.size()][];
        for (int i = 0; i < sequence.size(); i++) {
            this.publicKeysA[i] = Asn1OctetString.getInstance(sequence.getObjectAt(i)).octets;
        }
        // Elements 3 and 4 are cast directly rather than passed through getInstance, so they must
        // already be sequences.
        Asn1Sequence sequence1 = (Asn1Sequence) seq.getObjectAt(3);
        this.publicKeysB = new byte[sequence1.size()][];
        for (int i = 0; i < sequence1.size(); i++) {
            this.publicKeysB[i] = Asn1OctetString.getInstance(sequence1.getObjectAt(i)).octets;
        }
        Asn1Sequence sequence2 = (Asn1Sequence) seq.getObjectAt(4);
        // Only the first octet string in element 4 is read, which matches the one-entry sequence
        // that getValue writes.
        this.salt = Asn1OctetString.getInstance(sequence2.getObjectAt(0)).octets;
    }

    @Override
    public final Asn1Object getValue() {
        Asn1Vector vector = new Asn1Vector();
        vector.add(version != null ? version : algorithm);
        vector.add(index);
        Asn1Vector vector2 = new Asn1Vector();
        for (int i = 0; i < publicKeysA.length; i++) {
            vector2.add(new DerOctetString(publicKeysA[i]));
        }
        vector.add(new DerSequence(vector2));
        Asn1Vector vector3 = new Asn1Vector();
        for (int i = 0; i < publicKeysB.length; i++) {
            vector3.add(new DerOctetString(publicKeysB[i]));
        }
        vector.add(new DerSequence(vector3));
        Asn1Vector vector4 = new Asn1Vector();
        vector4.add(new DerOctetString(salt));
        vector.add(new DerSequence(vector4));
        return new DerSequence(vector);
    }


}
