/*
 * Resamples integer values defined at float keys onto new keys and returns a new map. A key
 * already present copies its value, a key outside the range takes the nearest end value, and a key
 * between two known keys is blended.
 */
package com.walletconnect;

import java.util.Arrays;

public final class PiecewiseLinearMap {
    public final float[] keys;
    public final int[] values;

    public PiecewiseLinearMap(float[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }

    public final PiecewiseLinearMap interpolate(float[] newKeys) {
        int[] newValues = new int[newKeys.length];
        for (int i = 0; i < newKeys.length; i++) {
            float f = newKeys[i];
            // Arrays.binarySearch needs keys sorted ascending, and values must be as long as keys
            // for the end check below.
            int binarySearch = Arrays.binarySearch(this.keys, f);
            int[] values = this.values;
            if (binarySearch >= 0) {
                newValues[i] = values[binarySearch];
            } else {
                int insertionPoint = -(binarySearch + 1);
                if (insertionPoint == 0) {
                    newValues[i] = values[0];
                } else if (insertionPoint == values.length) {
                    newValues[i] = values[values.length - 1];
                } else {
                    // Between two known keys: blend their values by the relative position.
                    int previous = insertionPoint - 1;
                    float[] keys = this.keys;
                    // E.g. keys {0, 10}, values {100, 200}, f = 5: binarySearch returns -2,
                    // insertionPoint is 1, and fraction 0.5 goes to Checks.lerp with 100 and 200.
                    float fraction = (f - keys[previous]) / (keys[insertionPoint] - keys[previous]);
                    int[] endpoints = this.values;
                    newValues[i] = Checks.lerp(fraction, endpoints[previous], endpoints[insertionPoint]);
                }
            }
        }
        return new PiecewiseLinearMap(newKeys, newValues);
    }
}
