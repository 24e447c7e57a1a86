/*
 * Callback receiving one LogEncoder result through onResult.
 */
package com.walletconnect;

public interface ResultCallback {
    public void onResult(LogEncoder result);
}
