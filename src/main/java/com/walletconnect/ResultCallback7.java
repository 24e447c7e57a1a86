/*
 * Single-method callback interface that is handed a CallbackResult.
 */
package com.walletconnect;

public interface ResultCallback7 {
    void onResult(CallbackResult result);
}
