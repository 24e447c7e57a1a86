/*
 * Base for classes that hold one AppContext, fixed at construction.
 */
package com.walletconnect;

public abstract class ContextHolder {
    public final AppContext context;

    public ContextHolder(AppContext context) {
        this.context = context;
    }
}
