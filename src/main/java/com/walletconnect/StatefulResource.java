/*
 * Resource contract: close releases it and isClosed reports its current state.
 */
package com.walletconnect;

public interface StatefulResource {
    void close();

    boolean isClosed();
}
