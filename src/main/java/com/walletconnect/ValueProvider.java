package com.walletconnect;

/**
 * A provider of values.
 */
public interface ValueProvider {

    /**
     * Get a value and return it.
     *
     * @return the value
     */
    Result provide();
}
