/*
 * Holds the state of a suspended loadSingleCollection call. On resume, invokeSuspend stores the
 * result, flags the label and calls the method again with null arguments, and the method continues
 * from this object.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.NftRepositoryImpl", f = "NftRepositoryImpl.kt", l = {48}, m = "loadSingleCollection")
public final class LoadSingleCollectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NftRepositoryImpl repository;

    public LoadSingleCollectionContinuation(NftRepositoryImpl nftRepositoryImpl, Continuation<? super LoadSingleCollectionContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = nftRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the method to reuse this object rather than make a new one.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadSingleCollection(null, null, this, null);
    }
}
