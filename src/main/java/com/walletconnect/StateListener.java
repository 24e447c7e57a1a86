/*
 * Callback with one no-argument hook for success and one for error.
 */
package com.walletconnect;

public interface StateListener {
    void onSuccess();

    void onError();
}
