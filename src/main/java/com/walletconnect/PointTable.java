/*
 * Keeps size precomputed points in one flat int array, ten ints each: five for x, then five for y.
 * getPoint reads one entry by its offset, while getPointConstantTime XORs every entry under a
 * mask. Both return a Point160 with the default z values.
 */
package com.walletconnect;

public final class PointTable extends PointTable3 {

    public final Curve160 curve;
    public final int[] table;
    public final int size;

    public PointTable(Curve160 curve, int size, int[] table) {
        super(0);
        this.curve = curve;
        this.size = size;
        this.table = table;
    }

    @Override
    public ECPoint getPoint(int index) {

        int[] x = new int[5], y = new int[5];
        // Entry 3, for example, occupies ints 30 to 39.
        int pos = index * 5 * 2;

        for (int i = 0; i < 5; ++i) {
            x[i] = table[pos + i];
            y[i] = table[pos + 5 + i];
        }

        return new Point160(curve, new FieldElement160(x), new FieldElement160(y), Curve160.DEFAULT_ZS);
    }

    @Override
    public int getSize() {
        return size;
    }

    // Scans the whole table so that the access pattern does not depend on the index.
    @Override
    public ECPoint getPointConstantTime(int index) {

        int[] x = new int[5], y = new int[5];
        int pos = 0;

        for (int i = 0; i < size; ++i) {
            // mask is −1 only when i equals index, since (0 − 1) >> 31 = −1, while any other
            // non-negative difference minus one shifts to 0.
            int mask = (i ^ index) - 1 >> 31;
            for (int j = 0; j < 5; ++j) {
                x[j] ^= table[pos + j] & mask;
                y[j] ^= table[pos + 5 + j] & mask;
            }
            pos += (5 * 2);
        }

        return new Point160(curve, new FieldElement160(x), new FieldElement160(y), Curve160.DEFAULT_ZS);
    }
}
