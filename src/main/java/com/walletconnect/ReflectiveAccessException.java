/*
 * Checked exception that carries an IllegalAccessException as its cause.
 */
package com.walletconnect;

public final class ReflectiveAccessException extends Exception {
    public ReflectiveAccessException(IllegalAccessException illegalAccessException) {
        super(illegalAccessException);
    }
}
