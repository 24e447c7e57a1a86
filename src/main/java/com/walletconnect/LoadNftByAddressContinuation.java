/*
 * Holds the state of a suspended loadNftByNftAddress call between its suspension points. The
 * address and transport are kept here. On resume, invokeSuspend stores the result and calls the
 * repository method again with null arguments, and that method continues from the state kept in
 * this object.
 */
package com.walletconnect;

import digital.fenbenia.nekoton_ffi.ProtoTransport;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.nftRepos.VenomNftRepositoryImpl", f = "VenomNftRepositoryImpl.kt", l = {127, 130}, m = "loadNftByNftAddress")
public final class LoadNftByAddressContinuation extends ContinuationImpl {
    public int label;
    public String nftAddress;
    public ProtoTransport transport;
    public Object result;
    public final VenomNftRepository repository;

    public LoadNftByAddressContinuation(VenomNftRepository venomNftRepositoryImpl, Continuation<? super LoadNftByAddressContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = venomNftRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so the method reuses this
        // object instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadNftByNftAddress(null, null, this);
    }
}
