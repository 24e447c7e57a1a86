/*
 * Holds named counters in a map; registerKey sets a key to 0.0, replacing any earlier value, while
 * holding the instance lock.
 */
package com.walletconnect;

import java.util.HashMap;

public final class MetricCounters {
    public final HashMap counters = new HashMap();

    public final synchronized void registerKey(String str) {
        this.counters.put(str, Double.valueOf(0.0d));
    }
}
