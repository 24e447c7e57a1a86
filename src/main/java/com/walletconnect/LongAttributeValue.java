/*
 * An attribute value holding a Long, with equality based on the long value alone. For equals and
 * hashCode to work, value must be non-null.
 */
package com.walletconnect;

public final class LongAttributeValue extends Attributes.AttributeValue {
    public final Long value;

    public LongAttributeValue(Long value) {
        this.value = value;
    }

    @Override
    public final Long getLongValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AttributeValue, not just this class, is equal when its getLongValue() equals this
        // value.
        if (o instanceof Attributes.AttributeValue) {
            Attributes.AttributeValue that = (Attributes.AttributeValue) o;
            return (this.value.equals(that.getLongValue()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, multiplies by 1000003 and then XORs with the value's hash. For example,
        // value 0L hashes to 0, giving 1000003. The cast to int keeps the low 32 bits.
        long h$ = 1;
        h$ *= 1000003;
        h$ ^= value.hashCode();
        return (int) h$;
    }

    @Override
    public final String toString() {
        return "AttributeValueLong{"
                + "longValue=" + value
                + "}";
    }
}
