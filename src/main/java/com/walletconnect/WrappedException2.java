/*
 * Wraps any Exception as an AppException subtype through the superclass constructor.
 */
package com.walletconnect;

public final class WrappedException2 extends AppException {
    public WrappedException2(Exception exception) { super(exception); }
}
