/*
 * Holds the suspended state of a view-model coroutine. invokeSuspend stores the resumed value,
 * flags the label and calls AppViewModel.refreshDriveBackup again with this object, so the work
 * continues from the saved step.
 */
package com.walletconnect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.app.activity.AppViewModel", f = "AppViewModel.kt", l = {594, 606}, m = "setDriveIfNeeded")
public final class SetDriveIfNeededContinuation extends ContinuationImpl {
    // Saved step index; invokeSuspend sets its sign bit before re-entering.
    public int label;

    public AppViewModel savedViewModel;

    public Object result;

    public final AppViewModel viewModel;

    public SetDriveIfNeededContinuation(AppViewModel viewModel, Continuation<? super SetDriveIfNeededContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppViewModel.refreshDriveBackup(this.viewModel, this);
    }
}
