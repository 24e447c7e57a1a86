/*
 * A value source whose value is always null, so getValue returns null and toString returns "null".
 */
package com.walletconnect;

import java.io.Serializable;

public final class InitializedLazy<T> implements ValueSource<T>, Serializable {
    public final T value = null;

    @Override
    public final T getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
