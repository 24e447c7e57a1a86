/*
 * Abstract base declaring one no-argument execute method that subclasses implement.
 */
package com.walletconnect;

public abstract class AsyncAction {
    public abstract void execute();
}
