/*
 * Carries the suspended state of WalletDetailsViewModel.onMintClick between suspensions. Its
 * fields keep that function's locals, and label records where it resumes. On resumption
 * invokeSuspend stores the result and calls onMintClick again with this object.
 */
package com.walletconnect;

import fenbenia.digital.data.dto.nft.MintingModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.presentation.wallets.ui.details.WalletDetailsViewModel", f = "WalletDetailsViewModel.kt", l = 387, m = "onMintClick")
public final class OnMintClickContinuation extends ContinuationImpl {
    public int label;
    public String walletId;
    public TotalWalletDto walletState;
    public MintingModel mintingModel;
    public WalletDetailsViewModel walletAddress;
    public Object result;
    public final /* synthetic */ WalletDetailsViewModel viewModel;

    public OnMintClickContinuation(WalletDetailsViewModel viewModel, Continuation<? super OnMintClickContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as already in use, so onMintClick resumes
        // with it rather than creating a new one; the state travels in this object, and null is
        // passed for the other two arguments.
        this.label |= Integer.MIN_VALUE;
        return WalletDetailsViewModel.onMintClick(this.viewModel, null, null, this);
    }
}
