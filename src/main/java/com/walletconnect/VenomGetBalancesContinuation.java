/*
 * Holds the suspended state of VenomTokenRepositoryImpl's getBalances, including a balances map
 * and an iterator kept across suspension. On resume, invokeSuspend stores the result, sets the top
 * bit of label to flag the frame as resumed, and re-enters fetchBalances with this frame as its
 * continuation.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.tokenRepos.VenomTokenRepositoryImpl", f = "VenomTokenRepositoryImpl.kt", l = {162}, m = "getBalances")
public final class VenomGetBalancesContinuation extends ContinuationImpl {
    public HashMap balances;
    public Iterator iterator;
    public int label;
    public Object result;
    public final VenomTokenRepositoryImpl repository;

    public VenomGetBalancesContinuation(VenomTokenRepositoryImpl repository, Continuation<? super VenomGetBalancesContinuation> completion
    ) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.repository.fetchBalances(null, null, this);
    }
}
