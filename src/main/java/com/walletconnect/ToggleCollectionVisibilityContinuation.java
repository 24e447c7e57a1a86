/*
 * Continuation for the suspending DashboardRepositoryImpl.toggleCollectionVisibility. It keeps the
 * state that must survive across suspension points and, when resumed, calls that method again with
 * itself.
 */
package com.walletconnect;

import fenbenia.digital.data.entities.CollectionSettingEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "fenbenia.digital.domain.repositoryImpl.DashboardRepositoryImpl", f = "DashboardRepositoryImpl.kt", l = {60, 63}, m = "toggleCollectionVisibility")
public final class ToggleCollectionVisibilityContinuation extends ContinuationImpl {
    // Holds a value that toggleCollectionVisibility saves before suspending and reads back after
    // resuming.
    public CollectionSettingEntity entity;
    public DashboardRepositoryImpl repositoryRef;
    // Records where toggleCollectionVisibility should continue; the method reads and updates it.
    public int label;
    public Object result;
    // The repository whose toggleCollectionVisibility is re-entered on every resume.
    public final DashboardRepositoryImpl outer;

    public ToggleCollectionVisibilityContinuation(DashboardRepositoryImpl outer,
            Continuation<? super ToggleCollectionVisibilityContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit of label marks this continuation as resumed, so
        // toggleCollectionVisibility continues from the stored label instead of starting again.
        label |= 0x80000000;
        return outer.toggleCollectionVisibility(null, this, false);
    }
}
