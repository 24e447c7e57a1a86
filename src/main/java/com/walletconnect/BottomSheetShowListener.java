/*
 * When a BottomSheetDialog is shown, looks up its design_bottom_sheet container and sets that
 * sheet to open at full screen height, expanded and not draggable. Nothing changes if the
 * container is missing, and any other dialog type fails the cast.
 */
package com.walletconnect;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior bottomSheetBehaviourW = BottomSheetBehavior.from(frameLayout);
            Intrinsics.checkNotNullExpressionValue(bottomSheetBehaviourW, "from(it)");
            // The peek height is the whole display height from system resources, and state 3 is
            // BottomSheetBehavior's expanded state.
            bottomSheetBehaviourW.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            bottomSheetBehaviourW.setState(3);
            bottomSheetBehaviourW.setDraggable(false);
        }
    }
}
