/*
 * Its static initializer constructs six CacheKey instances from fixed names, and each constructor
 * call creates two ThreadLocals, a HashSet and a HashMap.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.HashSet;

public final class EcCacheKeys {

    static {
        new CacheKey("threadLocalEcImplicitlyCa");

        new CacheKey("ecImplicitlyCa");

        new CacheKey("threadLocalDhDefaultParams");

        new CacheKey("DhDefaultParams");

        new CacheKey("acceptableEcCurves");

        new CacheKey("additionalEcParameters");
    }

    public EcCacheKeys() {
        new ThreadLocal<>();

        new ThreadLocal<>();

        new HashSet<>();

        new HashMap<>();
    }
}
