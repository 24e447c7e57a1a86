/*
 * Holds one static CacheKey created at class load. Reading CacheRegistry.logger first initializes
 * CacheRegistry before the key is built.
 */
package com.walletconnect;

import java.util.logging.Logger;

@Deprecated
public final class SharedKeyHolder {

    public static final CacheRegistry.CacheKey<CacheEntry> cacheKey;

    static {
        Logger logger = CacheRegistry.logger;
        CacheRegistry.CacheKey<CacheEntry> key = new CacheRegistry.CacheKey<>();
        cacheKey = key;
    }
}
