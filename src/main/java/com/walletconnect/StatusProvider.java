package com.walletconnect;

/**
 * Reports two flags: whether something is available and whether it is enabled.
 */
public interface StatusProvider {
    boolean isAvailable();

    boolean isEnabled();
}
