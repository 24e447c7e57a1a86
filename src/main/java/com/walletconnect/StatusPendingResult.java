/*
 * Pending result tied to an API client whose failure result is simply the failing Status.
 */
package com.walletconnect;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
