/*
 * Four fixed integers plus a mutable index that starts at -1, meaning unset.
 */
package com.walletconnect;

public final class RotationState {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public int index;

    public RotationState(int first, int second, int third, int fourth) {
        this.index = -1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final boolean matchesSlot() {
        // True when index is set and third equals (index % 3) * 3; for example, index 4 needs
        // third to be 3.
        return this.index != -1 && this.third == (this.index % 3) * 3;
    }

    @Override
    public final String toString() {
        return this.index + "|" + this.fourth;
    }
}
