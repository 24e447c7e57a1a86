/*
 * Holds the suspended state of BrowserWalletSelectionViewModel.emitGroupedList. The groups and
 * model fields keep locals alive across suspension, result carries the resumed value, and each
 * resume calls back into emitGroupedList with this same object.
 */
package com.walletconnect;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.presentation.browser.ui.walletSelection.BrowserWalletSelectionViewModel", f = "BrowserWalletSelectionViewModel.kt", l = {62, 62}, m = "emitGroupedList")
public final class EmitGroupedListContinuation extends ContinuationImpl {
    public ArrayList groups;
    public BrowserWalletSelectionViewModel model;
    public Object result;
    public int resumeState;
    public final BrowserWalletSelectionViewModel viewModel;

    public EmitGroupedListContinuation(BrowserWalletSelectionViewModel walletSelectionViewModel, Continuation<? super EmitGroupedListContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = walletSelectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of resumeState follows the Kotlin coroutine convention for marking
        // a call as a resume of this continuation rather than a fresh start.
        this.resumeState |= Integer.MIN_VALUE;
        return BrowserWalletSelectionViewModel.emitGroupedList(this.viewModel, this);
    }
}
