/*
 * Holds a value that a() returns, while b() always reports true. Equality, hashing and the
 * Optional.of(value) text all follow the held value.
 */
package com.walletconnect;

public final class PresentOptional2 extends qm8 {

    public final Object value;

    public PresentOptional2(Object value) {
        this.value = value;
    }

    @Override
    public Object a() {
        return this.value;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PresentOptional2) {
            return this.value.equals(((PresentOptional2) obj).value);
        }
        return false;
    }

    /**
     * Adds a fixed offset to the value's hash, so equal held values give equal hashes.
     */
    @Override
    public int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder("Optional.of(");
        return AnnotationHelper.appendValue(sb2, this.value, ")");
    }
}
