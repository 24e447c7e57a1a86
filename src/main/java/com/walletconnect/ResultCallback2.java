/*
 * Reports an outcome as success without a value or as failure with a Throwable.
 */
package com.walletconnect;

public interface ResultCallback2 {
    void failure(Throwable th);

    void success();
}
