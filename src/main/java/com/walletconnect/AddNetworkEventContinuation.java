/*
 * Keeps the suspended state of onAddNetworkEvent in EVMInPageRepositoryImpl. The network, request,
 * session and repository fields hold values saved across a suspension, and invokeSuspend re-enters
 * that function with this object when the awaited result arrives.
 */
package com.walletconnect;

import fenbenia.digital.data.dto.browser.InPageRequestDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "fenbenia.digital.domain.repositoryImpl.browserRepos.EVMInPageRepositoryImpl",
        f = "EVMInPageRepositoryImpl.kt",
        l = 125,
        m = "onAddNetworkEvent"
)
public final class AddNetworkEventContinuation extends ContinuationImpl {
    public NetworkTypeEnum network;
    public Object result;
    public int resultState;
    public EVMInPageRepositoryImpl repository;
    public InPageRequestDto request;
    public TotalWalletDto session;
    public final EVMInPageRepositoryImpl outer;

    public AddNetworkEventContinuation(final EVMInPageRepositoryImpl repoImpl,
                                       final Continuation<? super AddNetworkEventContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = repoImpl;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Setting the sign bit of resultState marks this continuation as resuming, so the
        // re-entered call can tell it from a fresh call. result holds the value just delivered.
        this.resultState |= Integer.MIN_VALUE;
        return outer.onAddNetworkEvent(null,
                this, null, null);
    }
}
