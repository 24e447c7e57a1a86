/*
 * Pair of ints compared by value: equals requires an IntPair with equal first and second. toString
 * writes first and an opening parenthesis, then hands second and ')' to MiscUtils.appendIntChar.
 */
package com.walletconnect;

public class IntPair {

    public final int first;

    public final int second;

    public IntPair(int first, int second) {
        this.first = first;

        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntPair)) {
            return false;
        }

        IntPair pair = (IntPair) o;

        int otherFirst = pair.first;

        return this.first == otherFirst && this.second == pair.second;
    }

    @Override
    public final int hashCode() {
        // XOR makes (1,2) and (2,1) hash alike, both 3, though they are unequal.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        return MiscUtils.appendIntChar(new StringBuilder().append(this.first).append("("), this.second, ')');
    }
}
