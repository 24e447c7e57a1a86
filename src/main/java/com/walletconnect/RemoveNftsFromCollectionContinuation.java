/*
 * Coroutine state object for CollectionRepositoryImpl.removeNftsFromCollection. When resumed, it
 * saves the result, sets the top bit of label and calls the method again with null arguments and
 * itself, so the method continues from its saved state. A suspension marker is returned as it is;
 * any other outcome is wrapped in Result3.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.CollectionRepositoryImpl", f = "CollectionRepositoryImpl.kt", l = 21, m = "removeNftsFromCollection-0E7RQCE")
public final class RemoveNftsFromCollectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectionRepositoryImpl repository;

    public RemoveNftsFromCollectionContinuation(CollectionRepositoryImpl collectionRepositoryImpl, Continuation<? super RemoveNftsFromCollectionContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = collectionRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit lets the suspend function tell a resumption apart from a fresh call before
        // it reads label.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.removeNftsFromCollection(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // Only a finished outcome is wrapped; the COROUTINE_SUSPENDED check above must come first.
        return new Result3<>(outcome);
    }
}
