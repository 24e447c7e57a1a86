/*
 * Kotlin coroutine continuation for InPageViewModel.formatDAppResult. L$0 and L$1 hold the
 * suspended call's saved values, and label records where it resumes.
 */
package com.walletconnect;

import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;

@ba1(c = "fenbenia.digital.presentation.browser.ui.browser.InPageViewModel", f = "InPageViewModel.kt", l = {179, 185, 335}, m = "formatDAppResult")
public final class FormatDAppResultContinuation extends rw0 {
    public InPageViewModel L$0;
    public DAppResultData L$1;
    public Object result;
    public int label;
    public final InPageViewModel this$0;

    public FormatDAppResultContinuation(InPageViewModel inPageViewModel, pw0<? super FormatDAppResultContinuation> continuation) {
        super((pw0) continuation);
        this.this$0 = inPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Setting the sign bit of label marks the call as a resume. formatDAppResult is then
        // re-entered with null arguments, so it takes its state from this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return InPageViewModel.formatDAppResult(this.this$0, null, null, this);
    }
}
