/*
 * Keeps per-key values for a ViewModel-like scope and tracks those that can be closed. getOrPut
 * stores the first value offered for a key, and later calls get that stored instance back. A value
 * returned after the scope has been cleared is closed on the spot.
 */
package com.walletconnect;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class CloseableCache extends androidx.lifecycle.ViewModel {
    public volatile boolean isCleared = false;
    public final HashMap keyedValues = new HashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();

    public void onCleared() {
    }

    /**
     * Anything that is not Closeable is ignored, and an IOException from close comes back out
     * wrapped in a RuntimeException.
     */
    public static void closeQuietly(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final Object getOrPut(Object obj, String str) {
        Object obj2;
        // The lookup and the insert share one lock on keyedValues, so two racing callers with the
        // same key both end up with the first value stored.
        synchronized (this.keyedValues) {
            obj2 = this.keyedValues.get(str);
            if (obj2 == null) {
                this.keyedValues.put(str, obj);
                if (obj instanceof Closeable) {
                    addCloseable((Closeable) obj);
                }
            }
        }
        if (obj2 != null) {
            obj = obj2;
        }
        // isCleared is read outside the lock, so a value put in just as the scope clears is still
        // closed here before it is returned.
        if (this.isCleared) {
            closeQuietly(obj);
        }
        return obj;
    }
}
