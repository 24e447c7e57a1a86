/*
 * Immutable holder of position, value and caption strings, with equality over all three.
 */
package com.walletconnect;

public final class StringTriple {
    public StringTriple(String position, String value, String caption) {
        this.position = position;
        this.value = value;
        this.caption = caption;
    }

    public final String position;
    public final String value;
    public final String caption;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && StringTriple.class == other.getClass()) {
            StringTriple that = (StringTriple)other;
            return !EqualityUtils.areEqual(this.position, that.position) ? false :
                    (!EqualityUtils.areEqual(this.value, that.value) ? false : EqualityUtils.areEqual(this.caption, that.caption));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.position.hashCode();
        // A null value or caption adds 0, so it still mixes into the hash with the 31 multiplier.
        result = result * 31 + (this.value != null ? this.value.hashCode() : 0);
        result = result * 31 + (this.caption != null ? this.caption.hashCode() : 0);
        return result;
    }

}
