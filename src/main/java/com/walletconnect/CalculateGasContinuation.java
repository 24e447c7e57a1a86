/*
 * Holds the suspended state of NftTransactionViewModel.calculateGas so the call can be resumed. On
 * resume, invokeSuspend keeps the delivered result, flags the frame as resumed and calls
 * calculateGas again with this same object, which carries the saved label and fields.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.presentation.transfer.ui.nftTransaction.NftTransactionViewModel", f = "NftTransactionViewModel.kt", l = {136}, m = "calculateGas")
public final class CalculateGasContinuation extends ContinuationImpl {
    public NftTransactionViewModel capturedViewModel;
    public Object result;
    public final NftTransactionViewModel viewModel;
    // Records the step that was reached; its top bit is set on each resume.
    public int label;

    public CalculateGasContinuation(NftTransactionViewModel viewModel, Continuation<? super CalculateGasContinuation> completion
    ) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return NftTransactionViewModel.calculateGas(this.viewModel, this);
    }
}
