package com.walletconnect;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;

@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.WalletConnectRepositoryImpl", f = "WalletConnectRepositoryImpl.kt", l = {232}, m = "requestSignature")
public final class UpdateSessionsContinuation extends ContinuationImpl {
    public Function0 firstListener;
    public Function0 secondListener;
    public Object result;
    public int label;
    public WalletConnectRepositoryImpl repository;
    public List sessions;
    public String topic;
    public final WalletConnectRepositoryImpl owner;

    public UpdateSessionsContinuation(WalletConnectRepositoryImpl walletConnectRepositoryImpl, Continuation<? super UpdateSessionsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = walletConnectRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so requestSignature takes its
        // saved state from these fields. That is why it passes null for the ordinary arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestSignature(null, null, null, null, this);
    }
}
