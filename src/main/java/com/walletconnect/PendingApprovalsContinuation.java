/*
 * Holds resumption state for the repository's suspended getPendingApprovalsForWallet call. It
 * stores the value delivered on resume and calls that method again with itself as the
 * continuation.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.PendingTransactionsRepositoryImpl", f = "PendingTransactionsRepositoryImpl.kt", l = 40, m = "getPendingApprovalsForWallet")
public final class PendingApprovalsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PendingTransactionsRepositoryImpl repository;

    public PendingApprovalsContinuation(PendingTransactionsRepositoryImpl $this, Continuation<? super PendingApprovalsContinuation> $completion) {
        super((Continuation) $completion);
        this.repository = $this;
    }

    @Override 
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit while keeping the lower label bits, then calls the method again with
        // null for both ordinary arguments.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPendingApprovalsForWallet(null, null, this);
    }
}
