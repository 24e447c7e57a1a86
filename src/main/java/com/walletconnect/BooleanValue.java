/*
 * Immutable boolean for the interpreter's Value interface, converting to 1.0 or 0.0, to "true" or
 * "false", and to Boolean; toString is its only callable method, and equality and hash follow the
 * wrapped flag alone.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements Value {
    public final boolean value;

    @Override
    public Value copy() {
        return new BooleanValue(Boolean.valueOf(this.value));
    }

    public BooleanValue(Boolean value) {
        // A null argument is stored as false, so new BooleanValue(null) equals new
        // BooleanValue(false).
        this.value = value == null ? false : value.booleanValue();
    }

    @Override
    public Double asDouble() {
        return Double.valueOf(true == this.value ? 1.0d : 0.0d);
    }

    @Override
    public String asString() {
        return Boolean.toString(this.value);
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.valueOf(this.value);
    }

    @Override
    public Iterator getIterator() {
        return null;
    }

    @Override
    public Value callMethod(String method, Interpreter interpreter, ArrayList args) {
        if ("toString".equals(method)) {
            // The string form is wrapped in an AddressValue, not a BooleanValue.
            return new AddressValue(Boolean.toString(this.value));
        }
        // Any other method name throws, e.g. calling foo on true gives "true.foo is not a
        // function."
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(this.value), method));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        BooleanValue booleanValue = (BooleanValue) obj;
        return this.value == booleanValue.value;
    }

    @Override
    public final int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
