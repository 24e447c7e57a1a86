/*
 * Returns the Entry found for a string resource id.
 */
package com.walletconnect;

public interface ResourceLookup {
    Entry get(String resourceId);
}
