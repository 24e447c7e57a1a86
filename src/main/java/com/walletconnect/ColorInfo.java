/*
 * Immutable color description made of three int settings and an optional HDR static info byte
 * array, with value equality over all four and a lazily cached hash.
 */
package com.walletconnect;

import java.util.Arrays;

/**
 * Stores color info.
 */
public final class ColorInfo implements BundleConvertible {

    public final int colorSpace;
    public final int colorRange;

    public final int colorTransfer;

    public final byte[] hdrStaticInfo;

    public int cachedHashCode;

    static {
        new InstanceCreator(2);
    }

    /**
     * Radix 36 uses the digits 0-9 and then a-z, so 35 gives "z" and 36 gives "10"; negative input
     * keeps a leading minus sign.
     */
    public static String toBase36String(int i) {
        String num = Integer.toString(i, 36); // 36 => [a-z0-9]
        return num;

    }

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean z2 = false;
        // The byte arrays are compared element by element, and two null arrays count as equal.
        if (other == null || ColorInfo.class != other.getClass()) {
            return false;
        }
        ColorInfo colorInfo = (ColorInfo) other;
        if (this.colorSpace == colorInfo.colorSpace && this.colorRange == colorInfo.colorRange && this.colorTransfer == colorInfo.colorTransfer && Arrays.equals(this.hdrStaticInfo, colorInfo.hdrStaticInfo)) {
            z2 = true;
        }
        return z2;
    }

    @Override
    public final int hashCode() {
        // Zero marks the hash as not yet computed, so a hash that really is 0 is recomputed on
        // every call; because the fields are final, the cached value stays consistent.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = (((527 + this.colorSpace) * 31 + this.colorRange) * 31 + this.colorTransfer) * 31 + Arrays.hashCode(this.hdrStaticInfo);
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        // Shows only whether HDR info is present, not its bytes.
        return "ColorInfo(" +
                this.colorSpace + ", " +
                this.colorRange + ", " +
                this.colorTransfer + ", " +
                (this.hdrStaticInfo != null) +
                ")";
    }
}
