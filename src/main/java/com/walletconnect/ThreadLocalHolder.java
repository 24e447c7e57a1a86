/*
 * Exposes DEFAULT_VALUE, a static int set to 0 when the class is initialized.
 */
package com.walletconnect;

public final class ThreadLocalHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
