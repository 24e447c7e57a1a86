/*
 * Status callback whose failure and error handlers both throw UnsupportedOperationException, so
 * any status delivered to it ends in that exception.
 */
package com.walletconnect;

import com.google.android.gms.common.api.Status;

/**
 * Rejects every status callback.
 */
public class UnsupportedStatusCallback extends StatusCallbackBase {
    @Override
    public void onStatusFailure(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatusError(final Status status) {
        throw new UnsupportedOperationException();
    }
}
