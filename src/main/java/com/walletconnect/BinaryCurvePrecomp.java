/*
 * Holds precomputed points for a FourLimbCurve in one flat long array, with eight longs per point:
 * four limbs of x followed by four of y. getPointAt copies one entry out directly by index.
 * getPointConstTime reads every one of the count entries and keeps only the requested one through
 * a mask, so its access pattern does not depend on the index. Both build a new CurvePoint with
 * FourLimbCurve.DEFAULT_COORDS.
 */
package com.walletconnect;

public final class BinaryCurvePrecomp extends PointTable3 {
    public final FourLimbCurve curve;
    public final int count;
    public final long[] data;

    public BinaryCurvePrecomp(FourLimbCurve curve, int count, long[] data) {
        super(0);
        this.curve = curve;
        this.count = count;
        this.data = data;
    }

    @Override
    public final ECPoint getPointAt(int i) {
        long[] x = new long[4];
        long[] y = new long[4];
        // Entry i starts at i * 8. For i = 3, x comes from 24..27 and y from 28..31.
        int base = i * 8;
        for (int j = 0; j < 4; ++j) {
            x[j] = this.data[base + j];
            y[j] = this.data[base + 4 + j];
        }
        FourLimbFieldElement X = new FourLimbFieldElement(x);
        FourLimbFieldElement Y = new FourLimbFieldElement(y);
        return new CurvePoint(this.curve, X, Y, FourLimbCurve.DEFAULT_COORDS);
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final ECPoint getPointConstTime(int i) {
        long[] x = new long[4];
        long[] y = new long[4];
        int base = 0;
        // base moves through every entry in step with j. With i = 2 and j = 2 the mask is (0 - 1)
        // >> 31 = -1. With j = 3 it is (1 - 1) >> 31 = 0. So x and y end up as one entry XORed
        // with zeros.
        for (int j = 0; j < this.count; ++j) {
            // all ones only for the requested index, so every entry is read in constant time
            long MASK = ((j ^ i) - 1) >> 31;
            for (int k = 0; k < 4; ++k) {
                x[k] ^= (this.data[base + k] & MASK);
                y[k] ^= (this.data[base + 4 + k] & MASK);
            }
            base += 8;
        }
        FourLimbFieldElement X = new FourLimbFieldElement(x);
        FourLimbFieldElement Y = new FourLimbFieldElement(y);
        return new CurvePoint(this.curve, X, Y, FourLimbCurve.DEFAULT_COORDS);
    }
}
