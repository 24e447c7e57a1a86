/*
 * Listener that moves a SideSheetBehavior to one fixed target state. States 1 and 2 are rejected.
 * When the behavior has no view reference, the state is passed straight to s. Otherwise a
 * SideSheetSettleRunnable applies it: the runnable is posted to the view when the view's parent
 * has a layout pending and the view is already laid out, and it runs at once in every other case.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetStateRunnable implements ViewClickListener {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Returns true on every path that does not throw.
     */
    @Override
    public final boolean setState(View view) {
        SideSheetBehavior sideSheetBehavior = behavior;
        // getClass() only forces a NullPointerException when behavior is null.
        sideSheetBehavior.getClass();

        int targetState = state;
        // State 1 is reported as DRAGGING and state 2 as SETTLING, and both are refused. For
        // example, state 2 throws "STATE_SETTLING should not be set externally."
        if ((targetState == 1 || targetState == 2)) {
            StringBuilder stringBuilder = new StringBuilder("STATE_");
            stringBuilder.append(targetState == 1 ? "DRAGGING" : "SETTLING");
            stringBuilder.append(" should not be set externally.");
            throw new IllegalArgumentException(stringBuilder.toString());
        }

        Reference reference = sideSheetBehavior.n;
        // When n is null or its referent is null, the state goes to s and no settle runnable is
        // created.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(targetState);
            return true;
        }

        final View sheetView = (View) sideSheetBehavior.n.get();
        final SideSheetSettleRunnable settleRunnable = new SideSheetSettleRunnable(sideSheetBehavior, targetState);
        final ViewParent parent = sheetView.getParent();
        // Defer the change while a layout pass is pending for an already laid out sheet
        boolean deferred = false;
        // Both conditions are needed: a parent with a pending layout alone, or a laid-out view
        // alone, still runs the settle at once.
        if ((parent != null && parent.isLayoutRequested())) {
            WeakHashMap<View, ViewAnimation> weakHashMap = ViewCompatHelper.animatorMap;
            if ((ViewCompatHelper.LayoutState.isLaidOut(sheetView))) {
                deferred = true;
            }
        }

        if ((deferred)) {
            // Posting queues the settle on the view's message queue instead of running it inside
            // this call.
            sheetView.post(settleRunnable);
            return true;
        }

        settleRunnable.run();
        return true;
    }
}
