/*
 * Click handler that cancels its bottom sheet dialog when Q is set, the dialog is showing, and the
 * theme's windowCloseOnTouchOutside setting allows it.
 */
package com.walletconnect;

import android.content.res.TypedArray;
import android.view.View;

public final class BottomSheetOutsideTouchListener implements View.OnClickListener {
    /**
     * The dialog is held for the listener's whole life and is read on every click.
     */
    public final com.google.android.material.bottomsheet.b dialog;

    public BottomSheetOutsideTouchListener(com.google.android.material.bottomsheet.b dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.bottomsheet.b bottomSheetDialog = this.dialog;
        if ((bottomSheetDialog.Q && bottomSheetDialog.isShowing())) {
            // The theme attribute is read only on the first qualifying click. S then stays true,
            // so later clicks reuse R, which defaults to true when the theme leaves the attribute
            // unset.
            if (!bottomSheetDialog.S) {
                TypedArray attributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                bottomSheetDialog.R = attributes.getBoolean(0, true);
                attributes.recycle();
                bottomSheetDialog.S = true;
            }

            // When R is false the click is ignored, even while the dialog is showing.
            if ((bottomSheetDialog.R)) {
                bottomSheetDialog.cancel();
            }

        }
    }
}
