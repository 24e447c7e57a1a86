/*
 * An optional that always holds a value. equals compares the held values, hashCode adds a fixed
 * offset to the value's hash, and toString prints "Optional.of(value)".
 */
package com.walletconnect;

public final class PresentOptional extends AbstractOptional {
    /**
     * equals, hashCode and toString all dereference this value, so a null value makes them throw
     * NullPointerException.
     */
    public final Object value;

    @Override
    public Object get() {
        return this.value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public String toString() {
        return MiscUtils.concatThree("Optional.of(", this.value.toString(), ")");
    }

    public PresentOptional(Object obj) {
        this.value = obj;
    }
}
