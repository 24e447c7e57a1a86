/*
 * Empty generic interface whose nested callback receives a Provider3 result through onResult.
 */
package com.walletconnect;

public interface ResultProvider<T> {

    public interface ResultCallback<T> {
        void onResult(Provider3<T> result);
    }
}
