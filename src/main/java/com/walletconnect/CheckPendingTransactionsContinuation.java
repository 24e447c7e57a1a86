/*
 * Continuation state for the suspending checkPendingTransactions function of the view model. The
 * function keeps its model and an iterator here across suspension points, and label records where
 * it should resume. invokeSuspend stores the resumed result and re-enters the function with this
 * object.
 */
package com.walletconnect;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.app.activity.AppViewModel", f = "AppViewModel.kt", l = {250, 253, 255}, m = "checkPendingTransactions")
public final class CheckPendingTransactionsContinuation extends ContinuationImpl {

    public AppViewModel savedModel;

    public Iterator it;

    public Object result;
    public final AppViewModel viewModel;

    public int label;

    public CheckPendingTransactionsContinuation(AppViewModel appViewModel, Continuation<? super CheckPendingTransactionsContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = appViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so the suspend function reuses
        // it instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return AppViewModel.checkPendingTransactions(this.viewModel, this);
    }
}
