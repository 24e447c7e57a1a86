/*
 * Interface with a single reset method for implementations to define.
 */
package com.walletconnect;

public interface Resettable2 {
    void reset();
}
