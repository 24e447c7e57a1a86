/*
 * Kotlin coroutine continuation for EVMInPageRepositoryImpl.signTypedData. The address, typed-data
 * and repository-reference fields keep that function's locals across suspension, and label records
 * where it resumes.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: EVMInPageRepositoryImpl.kt */
@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.browserRepos.EVMInPageRepositoryImpl", f = "EVMInPageRepositoryImpl.kt", l = {359, 361}, m = "signTypedData")
public final class SignTypedDataContinuation extends ContinuationImpl {
    public String address;
    public final EVMInPageRepositoryImpl repository;
    public EVMInPageRepositoryImpl repositoryReference;
    public Object result;
    public int label;
    public String typedData;

    public SignTypedDataContinuation(EVMInPageRepositoryImpl eVMInPageRepositoryImpl, Continuation<? super SignTypedDataContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = eVMInPageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells signTypedData that it is being resumed with this
        // continuation, so it restores its state from these fields; that is why null arguments are
        // passed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.signTypedData(null, null, this);
    }
}
