/*
 * Specializes CharSeparator with the asterisk character as its fixed separator.
 */
package com.walletconnect;

public final class AsteriskSeparator extends CharSeparator {

    public AsteriskSeparator() {
        super('*');
    }
}
