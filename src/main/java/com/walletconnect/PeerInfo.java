/*
 * ASN.1 structure with three members: a version integer, an int flags value and an
 * AlgorithmIdentifier. It is encoded as a DER SEQUENCE in that order and parsed back from a
 * sequence by position.
 */
package com.walletconnect;

public final class PeerInfo extends Asn1Encodable {

    public final Asn1Integer version;

    public final int flags;

    public final AlgorithmIdentifier payloadEncryption;

    public PeerInfo(int flags, AlgorithmIdentifier payloadEncryption) {
        // Values built in code always carry version 0.
        this.version = new Asn1Integer(0L);
        this.flags = flags;
        this.payloadEncryption = payloadEncryption;
    }

    /**
     * Returns a PeerInfo unchanged, parses any other non-null object as a sequence, and maps null
     * to null.
     */
    public static PeerInfo getInstance(Asn1Convertible obj) {
        if (obj instanceof PeerInfo) {
            return (PeerInfo) obj;
        }
        if (obj != null) {
            return new PeerInfo(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override // com.walletconnect.Asn1Encodable
    public final Asn1Object toASN1Primitive() {
        Asn1Vector asn1Vector = new Asn1Vector();
        asn1Vector.add(this.version);
        asn1Vector.add(new Asn1Integer(this.flags));
        asn1Vector.add(this.payloadEncryption);
        return new DerSequence(asn1Vector);
    }

    public PeerInfo(Asn1Sequence seq) {
        // Elements are read at positions 0, 1 and 2, matching the order toASN1Primitive writes
        // them.
        this.version = Asn1Integer.getInstance(seq.getObjectAt(0));
        this.flags = Asn1Integer.getInstance(seq.getObjectAt(1)).intValue();
        this.payloadEncryption = AlgorithmIdentifier.getInstance(seq.getObjectAt(2));
    }
}
