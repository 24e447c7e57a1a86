/*
 * Contract for components that report whether they are enabled and ready and that can be reset.
 */
package com.walletconnect;

public interface Resettable {
    boolean isEnabled();
    boolean isReady();
    void reset();
}
