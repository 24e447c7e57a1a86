/*
 * Accessibility delegate that offers a dismiss action on the snackbar's view and handles that
 * action by calling the snackbar's a() method.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final BaseTransientBottomBar snackbar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper info) {
        // The original delegate fills in the node info first, so the dismiss action and the
        // dismissable flag are added on top of what it set.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
        // 1048576 is the accessibility dismiss action
        info.addAction(1048576);
        info.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        if (i != 1048576) {
            // Every other action goes to the superclass; the dismiss action returns true to report
            // that it was handled.
            return super.performAccessibilityAction(view, i, bundle);
        }
        this.snackbar.a();
        return true;
    }
}
