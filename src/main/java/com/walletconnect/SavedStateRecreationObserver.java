/*
 * Lifecycle observer that lets the SavedStateRegistry save state only between start and stop.
 */
package com.walletconnect;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.savedstate.SavedStateRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateRecreationObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public SavedStateRecreationObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SavedStateRegistry savedStateRegistry = this.registry;
        Intrinsics.checkNotNullParameter(savedStateRegistry, "this$0");
        // ON_START enables saving and ON_STOP disables it; every other event leaves the flag
        // unchanged, so it reflects whichever of the two came last.
        if (event == Lifecycle.Event.ON_START) {
            savedStateRegistry.isAllowingSavingState = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedStateRegistry.isAllowingSavingState = false;
        }
    }
}
