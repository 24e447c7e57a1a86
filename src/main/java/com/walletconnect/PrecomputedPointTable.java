/*
 * Stores points as a flat int array, 16 ints per point (8 for x, then 8 for y), and wraps the
 * coordinates of a requested entry into an EcPointJacobi on the given curve.
 */
package com.walletconnect;

public final class PrecomputedPointTable extends PointTable3 {
    public final FieldContext curve;
    public final int count;
    public final int[] table;

    public PrecomputedPointTable(FieldContext curve, int count, int[] table) {
        super(0);
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    @Override
    public final ECPoint getPoint(final int index) {
        int[] x = new int[8];
        int[] y = new int[8];
        // Entry index starts at index*16; for example, index 2 reads x from 32..39 and y from
        // 40..47.
        for (int j = 0, pos = index * 8 * 2; j < 8; j++) {
            x[j] = this.table[pos + j];
            y[j] = this.table[pos + 8 + j];
        }
        return new EcPointJacobi(this.curve, new SM2P256V1FieldElement(x), new SM2P256V1FieldElement(y),
                FieldContext.constants);
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final ECPoint selectPointConstantTime(final int index) {
        int[] x = new int[8];
        int[] y = new int[8];
        for (int pos = 0, i = 0; i < this.count; ++i) {
            int xor = i ^ index;
            // mask is -1 only when i equals index (xor 0 gives -1 >> 31) and 0 otherwise, so every
            // entry is read and only the matching one survives the XOR; an index at or above count
            // yields all-zero coordinates.
            final int mask = (xor - 1) >> 31;
            for (int j = 0; j < 8; ++j) {
                x[j] ^= this.table[pos + j] & mask;
                y[j] ^= this.table[pos + 8 + j] & mask;
            }
            pos += 16;
        }
        return new EcPointJacobi(this.curve, new SM2P256V1FieldElement(x), new SM2P256V1FieldElement(y),
                FieldContext.constants);
    }
}
