/*
 * Single-method callback that receives an Exception through onError.
 */
package com.walletconnect;

public interface ErrorCallback {

    void onError(Exception exception);
}
