/*
 * Interface with three lifecycle callbacks, start, pause and stop, which implementers handle.
 */
package com.walletconnect;

public interface Lifecycle {
    void pause();

    void start();

    void stop();
}
