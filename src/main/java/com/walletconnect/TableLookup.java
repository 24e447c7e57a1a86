/*
 * Reads precomputed affine points of a fixed curve from a flat long array, eight longs per point:
 * four for x, then four for y. lookup indexes straight into the array, while lookupConstantTime
 * scans all count entries and keeps only the match through a mask, so which memory it touches does
 * not depend on the index. Both build a CurvePoint with the curve's shared affine z values.
 */
package com.walletconnect;

public final class TableLookup extends AbstractLookupTable {
    public final FixedCurve curve;
    public final int count;
    public final long[] table;

    public TableLookup(FixedCurve wNafPointMapSecp256k1Curve, int i, long[] jArr) {
        super(0);
        this.curve = wNafPointMapSecp256k1Curve;
        this.count = i;
        this.table = jArr;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final ECPoint lookup(int i) {
        long[] jArr = new long[4];
        long[] jArr2 = new long[4];
        // Example: index 3 starts at 3*4*2 = 24, taking x from 24 to 27 and y from 28 to 31; only
        // the array's own bounds check guards the index.
        int i2 = i * 4 * 2;
        for (int i3 = 0; i3 < 4; i3++) {
            jArr[i3] = this.table[i2 + i3];
            jArr2[i3] = this.table[i2 + 4 + i3];
        }
        CurveFieldElement wNafPointMapSecp256k1Field = new CurveFieldElement(jArr);
        CurveFieldElement wNafPointMapSecp256k1Field2 = new CurveFieldElement(jArr2);
        ECFieldElement[] interestingPoints = FixedCurve.affineZs;
        FixedCurve wNafPointMapSecp256k1Curve = this.curve;
        return new CurvePoint(wNafPointMapSecp256k1Curve, wNafPointMapSecp256k1Field, wNafPointMapSecp256k1Field2, interestingPoints);
    }

    @Override
    public final ECPoint lookupConstantTime(int i) {
        long[] jArr = new long[4];
        long[] jArr2 = new long[4];
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            // all bits set only for the matching index, so every entry is read
            long j = (long) ((i3 ^ i) - 1);
            // A match gives (i3^i)-1 = -1, which stays all ones after the shift; any other index
            // in range gives a non-negative value and a zero mask, so only the matching record is
            // XORed into the zeroed result.
            long j2 = j >> 31;
            for (int i4 = 0; i4 < 4; i4++) {
                jArr[i4] = jArr[i4] ^ (this.table[i2 + i4] & j2);
                jArr2[i4] = jArr2[i4] ^ (this.table[i2 + 4 + i4] & j2);
            }
            // Steps to the next eight-long record in step with i3.
            i2 += 8;
        }
        CurveFieldElement wNafPointMapSecp256k1Field = new CurveFieldElement(jArr);
        CurveFieldElement wNafPointMapSecp256k1Field2 = new CurveFieldElement(jArr2);
        ECFieldElement[] interestingPoints = FixedCurve.affineZs;
        FixedCurve wNafPointMapSecp256k1Curve = this.curve;
        return new CurvePoint(wNafPointMapSecp256k1Curve, wNafPointMapSecp256k1Field, wNafPointMapSecp256k1Field2, interestingPoints);
    }
}
