/*
 * Pairs a resource handle, passed to Preconditions.h before it is stored, with an integer index.
 */
package com.walletconnect;

public final class ResourceKey {
    public final ResourceHandle handle;
    public final int index;

    public ResourceKey(ResourceHandle handle, int i) {
        Preconditions.h(handle);
        this.handle = handle;
        this.index = i;
    }
}
