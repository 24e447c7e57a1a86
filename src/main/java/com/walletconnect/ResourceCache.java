package com.walletconnect;

/**
 * Single shared instance owning one BoundedCache keyed by String, built with 20.
 */
public final class ResourceCache {
    public static final ResourceCache INSTANCE = new ResourceCache();
    public final BoundedCache<String, iu3> cache = new BoundedCache<>(20);
}
