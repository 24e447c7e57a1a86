/*
 * Records a name and the device's elapsed realtime in milliseconds at construction, after fetching
 * the service's time source.
 */
package com.walletconnect;

import android.os.SystemClock;

public final class ElapsedTimer {
    public final long startTime;
    public final String name;

    public ElapsedTimer(ServiceApi serviceApi, String name) {
        this.name = name;
        ((PriceFormatter) serviceApi.getTimeSource()).getClass();
        startTime = SystemClock.elapsedRealtime();
    }

}
