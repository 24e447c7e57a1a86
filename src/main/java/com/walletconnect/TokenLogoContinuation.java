/*
 * Suspension state for TokenRepositoryImpl.getCustomTokenLogo: it keeps the resumed result and the
 * label and re-enters that method with itself as the continuation.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@ContinuationDebugInfo(c = "fenbenia.digital.domain.repositoryImpl.TokenRepositoryImpl", f = "TokenRepositoryImpl.kt", l = {247}, m = "getCustomTokenLogo")
public final class TokenLogoContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TokenRepositoryImpl repository;

    public TokenLogoContinuation(TokenRepositoryImpl tokenRepositoryImpl, Continuation<? super TokenLogoContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = tokenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this object as a resumption when getCustomTokenLogo
        // is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCustomTokenLogo(null, this, null);
    }
}
