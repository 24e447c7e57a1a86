package com.walletconnect;

/**
 * Supplies an object on demand; the result is untyped Object.
 */
public interface Provider2 {
    Object get();
}
