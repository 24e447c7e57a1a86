/*
 * Mutable box around one boolean, so several holders can read and update a shared flag.
 */
package com.walletconnect;

public final class BooleanHolder {

    public boolean booleanValue;

    public BooleanHolder(boolean bool) {
        this.booleanValue = bool;
    }
}
