package com.walletconnect;

/**
 * A provider of values.
 */
public interface ResultSupplier {

    /**
     * Get a value and return it.
     *
     * @return the value
     */
    Result provide();
}
