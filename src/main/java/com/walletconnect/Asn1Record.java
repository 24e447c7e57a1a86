/*
 * Models a four-field ASN.1 sequence made of a version integer, two int range bounds and a tb
 * element. It is built either from values or by reading a parsed sequence, and it is written back
 * as a DER sequence in the same order.
 */
package com.walletconnect;

public final class Asn1Record
        extends Asn1Encodable {
    public final Asn1Integer version;
    public final int rangeStart;
    public final int rangeEnd;
    public final tb extra;

    public Asn1Record(int ranges, int rangeend, tb extra) {
        // Records built from values always carry version 0.
        version = new Asn1Integer(0L);
        rangeStart = ranges;
        rangeEnd = rangeend;
        this.extra = extra;
    }

    public Asn1Record(Asn1Sequence seq) {
        // The sequence must hold at least four elements in this order. intValue narrows both range
        // bounds to int.
        version = Asn1Integer.getInstance(seq.getObjectAt(0));
        rangeStart = Asn1Integer.getInstance(seq.getObjectAt(1)).intValue();
        rangeEnd = Asn1Integer.getInstance(seq.getObjectAt(2)).intValue();
        extra = tb.v(seq.getObjectAt(3));
    }

    /**
     * An existing record is returned as is and null gives null. Any other object is read as a
     * sequence.
     */
    public static Asn1Record getInstance(Asn1Convertible obj) {
        if (obj instanceof Asn1Record) {
            return (Asn1Record) obj;
        } else if (obj != null) {
            return new Asn1Record(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public final Asn1Object toPrimitive() {
        Asn1Vector v = new Asn1Vector();

        v.add(version);
        v.add(new Asn1Integer(rangeStart));
        v.add(new Asn1Integer(rangeEnd));
        v.add(extra);

        return new DerSequence(v);
    }
}
