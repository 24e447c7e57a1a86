/*
 * Single-method supplier: a caller gets a ProducedValue from each produce call.
 */
package com.walletconnect;

public interface Producer {
    ProducedValue produce();
}
