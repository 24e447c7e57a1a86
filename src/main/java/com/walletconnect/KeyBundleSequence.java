/*
 * Converts a bundle of byte arrays and per-layer key data to and from a seven-element ASN.1
 * sequence. The first constructor parses that sequence into fields and builds KeyLayer objects
 * from element 6 and adjacent pairs of suffixBytes. toAsn1Object writes the fields back with the
 * same order and nesting, so its output can be parsed again. The last constructor fills the same
 * fields from short and int arrays, with version fixed at 1.
 */
package com.walletconnect;

public final class KeyBundleSequence extends Asn1Encodable {
    public final byte[][] certificateEntries;
    public final byte[] digest;
    public final byte[] signature;
    public final byte[] suffixBytes;
    /**
     * The parsing constructor sets exactly one of version and algorithmId, depending on the type
     * of element 0; the array constructor sets version and leaves algorithmId null.
     */
    public Asn1Integer version;
    public final KeyLayer[] trustedKeys;
    public final byte[][] keyEntries;
    public Encoder algorithmId;

    public KeyBundleSequence(Asn1Sequence asn1Sequence) {
        if (!(asn1Sequence.getObjectAt(0) instanceof Asn1Integer)) {
            this.algorithmId = Encoder.getInstance(asn1Sequence.getObjectAt(0));
        } else {
            this.version = Asn1Integer.getInstance(asn1Sequence.getObjectAt(0));
        }
        // Element 1 is a sequence of octet strings, one per key entry; an element of any other
        // type throws ClassCastException at the cast.
        Asn1Sequence asn1Sequence2 = (Asn1Sequence) asn1Sequence.getObjectAt(1);
        this.keyEntries = new byte[asn1Sequence2.size()][];
        for (int i = 0; i < asn1Sequence2.size(); i++) {
            this.keyEntries[i] = ((Asn1OctetString) asn1Sequence2.getObjectAt(i)).octets;
        }
        // Elements 2, 4 and 5 are each a sequence wrapping one octet string; only item 0 is read,
        // so extra items are ignored.
        this.signature = ((Asn1OctetString) ((Asn1Sequence) asn1Sequence.getObjectAt(2)).getObjectAt(0)).octets;
        Asn1Sequence asn1Sequence3 = (Asn1Sequence) asn1Sequence.getObjectAt(3);
        this.certificateEntries = new byte[asn1Sequence3.size()][];
        for (int i2 = 0; i2 < asn1Sequence3.size(); i2++) {
            this.certificateEntries[i2] = ((Asn1OctetString) asn1Sequence3.getObjectAt(i2)).octets;
        }
        this.digest = ((Asn1OctetString) ((Asn1Sequence) asn1Sequence.getObjectAt(4)).getObjectAt(0)).octets;
        this.suffixBytes = ((Asn1OctetString) ((Asn1Sequence) asn1Sequence.getObjectAt(5)).getObjectAt(0)).octets;
        // Element 6 holds one entry per layer. Each entry is a four-part sequence: two sequences
        // of sequences of octet strings, then a sequence of octet strings, then one bare octet
        // string. The parts are collected into bArr to bArr4, indexed by entry.
        Asn1Sequence asn1Sequence4 = (Asn1Sequence) asn1Sequence.getObjectAt(6);
        byte[][][][] bArr = new byte[asn1Sequence4.size()][][][];
        byte[][][][] bArr2 = new byte[asn1Sequence4.size()][][][];
        byte[][][] bArr3 = new byte[asn1Sequence4.size()][][];
        byte[][] bArr4 = new byte[asn1Sequence4.size()][];
        for (int i3 = 0; i3 < asn1Sequence4.size(); i3++) {
            Asn1Sequence asn1Sequence5 = (Asn1Sequence) asn1Sequence4.getObjectAt(i3);
            Asn1Sequence asn1Sequence6 = (Asn1Sequence) asn1Sequence5.getObjectAt(0);
            bArr[i3] = new byte[asn1Sequence6.size()][][];
            for (int i4 = 0; i4 < asn1Sequence6.size(); i4++) {
                Asn1Sequence asn1Sequence7 = (Asn1Sequence) asn1Sequence6.getObjectAt(i4);
                bArr[i3][i4] = new byte[asn1Sequence7.size()][];
                for (int i5 = 0; i5 < asn1Sequence7.size(); i5++) {
                    bArr[i3][i4][i5] = ((Asn1OctetString) asn1Sequence7.getObjectAt(i5)).octets;
                }
            }
            Asn1Sequence asn1Sequence8 = (Asn1Sequence) asn1Sequence5.getObjectAt(1);
            bArr2[i3] = new byte[asn1Sequence8.size()][][];
            for (int i6 = 0; i6 < asn1Sequence8.size(); i6++) {
                Asn1Sequence asn1Sequence9 = (Asn1Sequence) asn1Sequence8.getObjectAt(i6);
                bArr2[i3][i6] = new byte[asn1Sequence9.size()][];
                for (int i7 = 0; i7 < asn1Sequence9.size(); i7++) {
                    bArr2[i3][i6][i7] = ((Asn1OctetString) asn1Sequence9.getObjectAt(i7)).octets;
                }
            }
            Asn1Sequence asn1Sequence10 = (Asn1Sequence) asn1Sequence5.getObjectAt(2);
            bArr3[i3] = new byte[asn1Sequence10.size()][];
            for (int i8 = 0; i8 < asn1Sequence10.size(); i8++) {
                bArr3[i3][i8] = ((Asn1OctetString) asn1Sequence10.getObjectAt(i8)).octets;
            }
            // Unlike the other parts, the fourth is read directly as an octet string, with no
            // wrapping sequence.
            bArr4[i3] = ((Asn1OctetString) asn1Sequence5.getObjectAt(3)).octets;
        }
        // One layer is built per adjacent pair of suffix bytes: a 4-byte suffixBytes gives 3
        // layers, with layer 0 using bytes 0 and 1 and layer 2 using bytes 2 and 3. Element 6
        // needs at least that many entries or the index below goes out of bounds, and any extra
        // entries are parsed but unused. An empty suffixBytes gives length -1, so creating the
        // array throws NegativeArraySizeException.
        int length = this.suffixBytes.length - 1;
        this.trustedKeys = new KeyLayer[length];
        for (int i9 = 0; i9 < length; i9++) {
            byte[] bArr5 = this.suffixBytes;
            // Each layer's parts are converted from bytes to shorts with ErrorMapper.toShorts
            // before the KeyLayer is built.
            this.trustedKeys[i9] = new KeyLayer(bArr5[i9], bArr5[i9 + 1], ErrorMapper.toShorts(bArr[i9]), ErrorMapper.toShorts(bArr2[i9]), ErrorMapper.toShorts(bArr3[i9]), ErrorMapper.toShorts(bArr4[i9]));
        }
    }

    @Override
    public final Asn1Object toAsn1Object() {
        Asn1Vector asn1Vector = new Asn1Vector();
        Asn1Integer asn1Integer = this.version;
        // Writes version when present and otherwise algorithmId, mirroring the choice made when
        // element 0 is parsed.
        asn1Vector.add(asn1Integer == null ? this.algorithmId : asn1Integer);
        Asn1Vector asn1Vector2 = new Asn1Vector();
        int i2 = 0;
        while (true) {
            byte[][] bArr = this.keyEntries;
            if (i2 >= bArr.length) {
                break;
            }
            asn1Vector2.add(new DerOctetString(bArr[i2]));
            i2++;
        }
        asn1Vector.add(new DerSequence(asn1Vector2));
        Asn1Vector asn1Vector3 = new Asn1Vector();
        // The signature, like the digest and suffix below, goes inside its own one-item sequence
        // because the parsing constructor reads it as item 0 of one.
        asn1Vector3.add(new DerOctetString(this.signature));
        asn1Vector.add(new DerSequence(asn1Vector3));
        Asn1Vector asn1Vector4 = new Asn1Vector();
        int i3 = 0;
        while (true) {
            byte[][] bArr2 = this.certificateEntries;
            if (i3 >= bArr2.length) {
                break;
            }
            asn1Vector4.add(new DerOctetString(bArr2[i3]));
            i3++;
        }
        asn1Vector.add(new DerSequence(asn1Vector4));
        Asn1Vector asn1Vector5 = new Asn1Vector();
        asn1Vector5.add(new DerOctetString(this.digest));
        asn1Vector.add(new DerSequence(asn1Vector5));
        Asn1Vector asn1Vector6 = new Asn1Vector();
        // All of suffixBytes is written, and parsing derives the layer count from its length, not
        // from the number of layers written below.
        asn1Vector6.add(new DerOctetString(this.suffixBytes));
        asn1Vector.add(new DerSequence(asn1Vector6));
        Asn1Vector asn1Vector7 = new Asn1Vector();
        int i4 = 0;
        // Each layer becomes a four-part sequence in the order the parser expects: firstTensor,
        // secondTensor, matrix, then vector, each turned back into bytes by ErrorMapper.toBytes.
        // Nothing from suffixBytes is repeated per layer; the parser re-reads it from element 5.
        while (true) {
            KeyLayer[] keyLayers = this.trustedKeys;
            if (i4 < keyLayers.length) {
                Asn1Vector asn1Vector8 = new Asn1Vector();
                byte[][][] bArr3 = ErrorMapper.toBytes(keyLayers[i4].firstTensor);
                Asn1Vector asn1Vector9 = new Asn1Vector();
                for (int i5 = 0; i5 < bArr3.length; i5++) {
                    Asn1Vector asn1Vector10 = new Asn1Vector();
                    for (int i6 = 0; i6 < bArr3[i5].length; i6++) {
                        asn1Vector10.add(new DerOctetString(bArr3[i5][i6]));
                    }
                    asn1Vector9.add(new DerSequence(asn1Vector10));
                }
                asn1Vector8.add(new DerSequence(asn1Vector9));
                byte[][][] bArr4 = ErrorMapper.toBytes(this.trustedKeys[i4].secondTensor);
                Asn1Vector asn1Vector11 = new Asn1Vector();
                for (int i7 = 0; i7 < bArr4.length; i7++) {
                    Asn1Vector asn1Vector12 = new Asn1Vector();
                    for (int i8 = 0; i8 < bArr4[i7].length; i8++) {
                        asn1Vector12.add(new DerOctetString(bArr4[i7][i8]));
                    }
                    asn1Vector11.add(new DerSequence(asn1Vector12));
                }
                asn1Vector8.add(new DerSequence(asn1Vector11));
                byte[][] bArr5 = ErrorMapper.toBytes(this.trustedKeys[i4].matrix);
                Asn1Vector asn1Vector13 = new Asn1Vector();
                for (int i9 = 0; i9 < bArr5.length; i9++) {
                    asn1Vector13.add(new DerOctetString(bArr5[i9]));
                }
                asn1Vector8.add(new DerSequence(asn1Vector13));
                // The vector is added as a bare octet string, matching the parser's direct read of
                // the fourth part.
                asn1Vector8.add(new DerOctetString(ErrorMapper.toBytes(this.trustedKeys[i4].vector)));
                asn1Vector7.add(new DerSequence(asn1Vector8));
                i4++;
            } else {
                // Runs once the loop passes the last layer: the layers sequence becomes element 6,
                // and the finished outer sequence is returned.
                asn1Vector.add(new DerSequence(asn1Vector7));
                return new DerSequence(asn1Vector);
            }
        }
    }

    /**
     * Stores the short arrays as bytes via ErrorMapper.toBytes and fixes version at 1, so
     * toAsn1Object writes an integer as element 0.
     */
    public KeyBundleSequence(short[][] sArr, short[] sArr2, short[][] sArr3, short[] sArr4, int[] iArr, KeyLayer[] keyLayers) {
        this.version = new Asn1Integer(1L);
        this.keyEntries = ErrorMapper.toBytes(sArr);
        this.signature = ErrorMapper.toBytes(sArr2);
        this.certificateEntries = ErrorMapper.toBytes(sArr3);
        this.digest = ErrorMapper.toBytes(sArr4);
        this.suffixBytes = new byte[iArr.length];
        for (int i = 0; i < iArr.length; i++) {
            // The cast keeps only the low 8 bits: 300 becomes 44 and 255 becomes -1.
            this.suffixBytes[i] = (byte) iArr[i];
        }
        // The array is kept by reference, not copied. Parsing the encoded form again rebuilds
        // iArr.length - 1 layers, so the result matches this object only when keyLayers has that
        // length.
        this.trustedKeys = keyLayers;
    }
}
