/*
 * Integer range with step 1, inclusive at both ends, that is empty when first exceeds last. Every
 * empty range equals every other empty range and hashes to -1, so EMPTY (1..0) equals, for
 * example, 5..2.
 */
package com.walletconnect;

/**
 * A range of values of type `Int`.
 */
public final class IntInterval extends SteppedIntRange {
    public static final IntInterval EMPTY = new IntInterval(1, 0);

    public IntInterval(final int n, final int n2) {
        super(n, n2, 1);
    }

    public boolean contains(final int n) {
        // 3..5 contains 3, 4 and 5.
        return this.first <= n && n <= this.last;
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof IntInterval) {
            if (!this.isEmpty() || !((IntInterval) o).isEmpty()) {
                final IntInterval intInterval = (IntInterval) o;
                if (this.first != intInterval.first || this.last != intInterval.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A non-empty range hashes to 31*first+last; for example, 2..7 gives 69.
        return this.isEmpty() ? -1 : (31 * this.first + this.last);
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        // Empty ranges still print their own ends, such as "1..0".
        return this.first + ".." + this.last;
    }
}
