/*
 * Forwards a Status from the onStatusError hook directly to the wrapped ResultCallback's onResult.
 */
package com.walletconnect;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends PendingResultBase {
    public final ResultCallback callback;

    public StatusResultCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // com.walletconnect.PendingResultBase
    public final void onStatusError(Status status) {
        this.callback.onResult(status);
    }
}
