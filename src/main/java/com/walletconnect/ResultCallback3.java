/*
 * Callback contract with a completion signal and a failure carrying a TaskException.
 */
package com.walletconnect;

public interface ResultCallback3<TResult> {
    void onComplete();

    void onFailure(TaskException taskException);
}
