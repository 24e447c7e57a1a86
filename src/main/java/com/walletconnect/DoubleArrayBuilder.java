/*
 * Growable double array that starts from an existing array whose full length counts as data. build
 * returns a copy cut down to size. ensureCapacity grows the buffer to the larger of twice its
 * current length and the requested capacity.
 */
package com.walletconnect;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleArrayBuilder extends ArrayBuilder<double[]> {
    public double[] buffer;
    public int size;

    public DoubleArrayBuilder(double[] dArr) {
        Intrinsics.checkNotNullParameter(dArr, "bufferWithData");
        this.buffer = dArr;
        this.size = dArr.length;
        // Makes sure there are at least 10 slots: a 3-element seed grows to 10, since doubling
        // gives only 6, while a 12-element seed is left alone.
        ensureCapacity(10);
    }

    @Override // com.walletconnect.ArrayBuilder
    public final double[] build() {
        double[] double1 = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(double1, "copyOf(this, newSize)");
        return double1;
    }

    @Override // com.walletconnect.ArrayBuilder
    public final int getSize() {
        return this.size;
    }

    @Override // com.walletconnect.ArrayBuilder
    public final void ensureCapacity(int i2) {
        double[] dArr = this.buffer;
        if (dArr.length < i2) {
            // With length 4, a request for 5 grows to 8, and a request for 20 grows to 20. An
            // empty seed doubles to 0, so the request itself wins.
            int iLength = dArr.length * 2;
            if (i2 >= iLength) {
                iLength = i2;
            }
            double[] doubleArrCopyOf = Arrays.copyOf(dArr, iLength);
            Intrinsics.checkNotNullExpressionValue(doubleArrCopyOf, "copyOf(this, newSize)");
            this.buffer = doubleArrCopyOf;
        }
    }
}
