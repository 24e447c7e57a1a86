/*
 * Immutable four-sided insets that convert to and from platform Insets. The of factory returns the
 * shared EMPTY instance for all-zero values, and fromInsets goes through of.
 */
package com.walletconnect;

import android.graphics.Insets;

public final class InsetsCompat {
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public static final class PlatformInsetsHelper {
        /**
         * A thin pass-through to the platform's Insets.of, in the order left, top, right, bottom.
         */
        public static Insets of(int i, int i2, int i3, int i4) {
            return Insets.of(i, i2, i3, i4);
        }
    }

    /**
     * Argument order is left, top, right, bottom, the same order used by of and toPlatformInsets.
     */
    public InsetsCompat(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    public static InsetsCompat fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static InsetsCompat of(int i, int i2, int i3, int i4) {
        // All-zero input returns EMPTY itself, so of(0, 0, 0, 0) == EMPTY holds by identity;
        // equals still compares fields, so zeros built with the constructor also equal EMPTY.
        return (i == 0 && i2 == 0 && i3 == 0 && i4 == 0) ? EMPTY : new InsetsCompat(i, i2, i3, i4);
    }

    public final Insets toPlatformInsets() {
        return PlatformInsetsHelper.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance would never be equal.
        if (obj == null || InsetsCompat.class != obj.getClass()) {
            return false;
        }
        InsetsCompat insetsCompat = (InsetsCompat) obj;
        return this.bottom == insetsCompat.bottom && this.left == insetsCompat.left && this.right == insetsCompat.right && this.top == insetsCompat.top;
    }

    @Override
    public final int hashCode() {
        // Worked example: (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return MiscUtils.appendIntChar(sb, this.bottom, '}');
    }
}
