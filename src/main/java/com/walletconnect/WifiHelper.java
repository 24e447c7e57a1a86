package com.walletconnect;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiHelper {

    /**
     * The context must be non-null, since its application context is read.
     */
    public WifiHelper(Context context) {
        // The manager is looked up but not kept.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
