/*
 * Table of precomputed curve points packed into one int array. Each entry takes ten ints, five for
 * x followed by five for y, and each group of five becomes an IntFieldElement. Both lookups return
 * a ProjectivePoint that uses the curve's affine z values.
 */
package com.walletconnect;

import java.util.Objects;

public final class PointTable2 extends PointTable3 {
    public final Curve curve;
    public final int[] table;
    public final int count;

    public PointTable2(Curve curve, int count, int[] table) {
        super(0);
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    @Override
    public final int getSize() {
        return this.count;
    }

    @Override
    public final ECPoint getPoint(int i) {
        int[] iArr = new int[5];
        int[] iArr2 = new int[5];
        for (int i2 = 0; i2 < 5; i2++) {
            int[] iArr3 = this.table;
            // Entry i starts at i*10: for i = 3, x is table[30..34] and y is table[35..39].
            iArr[i2] = iArr3[(i * 5 * 2) + i2];
            iArr2[i2] = iArr3[(i * 5 * 2) + 5 + i2];
        }
        IntFieldElement intFieldElement = new IntFieldElement(iArr);
        IntFieldElement intFieldElement2 = new IntFieldElement(iArr2);
        Curve curve = this.curve;
        ECFieldElement[] eCFieldElementArr = Curve.AFFINE_ZS;
        Objects.requireNonNull(curve);
        return new ProjectivePoint(curve, intFieldElement, intFieldElement2, eCFieldElementArr);
    }

    @Override
    public final ECPoint getPointConstantTime(int i) {
        int[] iArr = new int[5];
        int[] iArr2 = new int[5];
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            // The mask is all ones only when i3 equals i: for i = 2, i3 = 2 gives (0 - 1) >> 31 =
            // -1, and i3 = 3 gives (1 - 1) >> 31 = 0. Every entry is read the same way, so timing
            // does not depend on i, and only the matching entry is XORed in. An index of count or
            // more yields zero coordinates.
            int i4 = (i3 ^ i) - 1 >> 31;
            for (int i5 = 0; i5 < 5; i5++) {
                int i6 = iArr[i5];
                int[] iArr3 = this.table;
                iArr[i5] = (iArr3[i5 + i2] & i4) ^ i6;
                iArr2[i5] = (iArr3[i2 + 5 + i5] & i4) ^ iArr2[i5];
            }
            i2 += 10;
        }
        IntFieldElement intFieldElement = new IntFieldElement(iArr);
        IntFieldElement intFieldElement2 = new IntFieldElement(iArr2);
        Curve curve = this.curve;
        ECFieldElement[] eCFieldElementArr = Curve.AFFINE_ZS;
        Objects.requireNonNull(curve);
        return new ProjectivePoint(curve, intFieldElement, intFieldElement2, eCFieldElementArr);
    }
}
