/*
 * Holds the suspended state of WalletsDataSourceImpl.updateWalletPosition: the value to resume
 * with, the label recording where it paused, and the data source to call back into.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.data.dataSourceImpl.WalletsDataSourceImpl", f = "WalletsDataSourceImpl.kt", l = {25}, m = "updateWalletPosition-gIAlu-s")
public final class UpdateWalletPositionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WalletsDataSourceImpl walletsDataSourceImpl;

    public UpdateWalletPositionContinuation(WalletsDataSourceImpl walletsDataSourceImpl2, Continuation<? super UpdateWalletPositionContinuation> continuation) {
        super((Continuation) continuation);
        this.walletsDataSourceImpl = walletsDataSourceImpl2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits that record the suspension point.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.walletsDataSourceImpl.updateWalletPosition(null, this);
        // A suspension marker is passed up unchanged; any other outcome is wrapped in a Result3.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result3<>(outcome);
    }
}
