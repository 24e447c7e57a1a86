/*
 * An LRU cache bounded by the summed size of its entries, which passes each removed non-null value
 * to an optional listener's store.
 */
package com.walletconnect;

public final class SizeBoundedCache extends LruCacheBase implements RemovalListener {
    public RemovalListener.Callback listener;

    public SizeBoundedCache(long maxSizeBytes) {
        super(maxSizeBytes);
    }

    @Override // com.walletconnect.LruCacheBase
    public final int sizeOf(Object item) {
        SizedValue value = (SizedValue) item;
        // A null value still counts as size 1.
        if (value == null) {
            return 1;
        }
        return value.getSize();
    }

    @Override // com.walletconnect.LruCacheBase
    public final void entryRemoved(Object key, Object item) {
        SizedValue oldValue = (SizedValue) item;
        RemovalListener.Callback callback = this.listener;
        // The callback must be a CacheListenerImpl, since it is cast to that type; the true
        // argument is passed on to its store's evict.
        if (callback != null && oldValue != null) {
            ((CacheListenerImpl) callback).store.evict(oldValue, true);
        }
    }
}
