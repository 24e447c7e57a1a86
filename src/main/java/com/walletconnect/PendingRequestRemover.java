/*
 * Scheduled task that, when it runs, removes one request id from a shared PendingRequestStore
 * while holding the store's monitor.
 */
package com.walletconnect;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PendingRequestRemover extends ScheduledTask {
    public final PendingRequestStore store;
    public final int requestId;
    public final ErrorCode errorCode;

    public PendingRequestRemover(String str, PendingRequestStore pendingRequestStore, int i, ErrorCode errorCode) {
        super(str, true);
        this.store = pendingRequestStore;
        this.requestId = i;
        this.errorCode = errorCode;
    }

    @Override
    public final long execute() {
        ErrorMapper errorMapper = this.store.errorMapper;
        ErrorCode errorCode = this.errorCode;
        // Both checks run before the lock is taken, so a null error mapper or a null error code
        // throws and the request stays in the store.
        Objects.requireNonNull(errorMapper);
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        synchronized (this.store) {
            this.store.pendingRequests.remove(this.requestId);
            Unit unit2 = Unit.INSTANCE;
        }
        return -1L;
    }
}
