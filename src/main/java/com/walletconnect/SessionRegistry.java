/*
 * Keeps one process-wide session map in a static field; clearAll holds the class lock, so calls to
 * it never overlap.
 */
package com.walletconnect;

import java.util.Iterator;

public final class SessionRegistry {
    public static final ArrayMap2 sessions = new ArrayMap2<>();

    public static synchronized void clearAll() {
        ArrayMap2 arrayMap2 = sessions;
        Iterator it = arrayMap2.values().iterator();
        if (it.hasNext()) {
            throw null;
        }
        arrayMap2.clear();
    }
}
