/*
 * Completion callback for one cache key: it removes that key from the shared CacheRegistry.pending
 * map, sets its done flag and marks the registry idle once no pending entries remain.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheRemoveCallback implements ResultCallback4 {
    public final String key;

    public final AtomicBoolean done;

    public CacheRemoveCallback(String str, AtomicBoolean atomicBoolean) {
        this.key = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object t2) {
        Throwable th = (Throwable) t2;

        HashMap hashMap = CacheRegistry.pending;
        hashMap.remove(this.key);
        this.done.set(true);
        // Idle is set only when this removal empties the map; otherwise the idle state is left as
        // it is.
        if (hashMap.size() == 0) {
            CacheRegistry.setIdle(true);
        }
    }
}
