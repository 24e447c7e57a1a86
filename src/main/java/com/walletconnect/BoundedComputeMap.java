/*
 * Fixes the compute-map base to this key source and integer, passed straight through unchanged.
 */
package com.walletconnect;

public final class BoundedComputeMap<K, V, T extends V> extends ComputeMapSupport.Base<K, V, T> {

    public BoundedComputeMap(KeySource<? extends K> keySource, int i) {
        super(keySource, i);
    }

}
