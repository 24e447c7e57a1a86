/*
 * Holds the suspended state of the repository's encryptData coroutine; the fields keep its locals
 * across suspension points. invokeSuspend runs when an awaited result arrives. It stores that
 * result, sets the top bit of flags, and re-enters encryptData with this object, so execution
 * resumes where it stopped instead of starting over.
 */
package com.walletconnect;

import digital.fenbenia.nekoton_ffi.PublicKey;

import java.math.BigInteger;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.browserRepos.VenomInPageRepositoryImpl", f = "VenomInPageRepositoryImpl.kt", l = {1005, 1012, 1013}, m = "encryptData")
public final class EncryptDataContinuation extends ContinuationImpl {
    public Object data;
    public PublicKey[] keys;
    public PublicKey publicKey;
    public Object result;
    public int flags;
    public VenomInPageRepositoryImpl outerRepository;
    public BigInteger amount;
    public Object savedState;
    public final VenomInPageRepositoryImpl this$0;

    public EncryptDataContinuation(VenomInPageRepositoryImpl venomInPageRepositoryImpl, Continuation<? super EncryptDataContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = venomInPageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.encryptData(null, null, null, null, this);
    }
}
