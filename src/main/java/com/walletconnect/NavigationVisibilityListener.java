/*
 * On each global layout pass, asks the fragment whether the keyboard is shown. Only when that
 * differs from the last recorded state does it slide the tab layout out to the bottom as the
 * keyboard appears, or back in as it hides.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewTreeObserver;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RootFragment fragment;
    public boolean lastVisible;

    public NavigationVisibilityListener(RootFragment fragment) {
        this.fragment = fragment;
        // Seeded from the current state, so the first layout pass animates nothing unless the
        // keyboard changed since construction.
        this.lastVisible = fragment.isKeyboardShown(fragment.requireActivity());
    }

    @Override
    public final void onGlobalLayout() {
        RootFragment fragment = this.fragment;
        boolean keyboardShown = fragment.isKeyboardShown(fragment.requireActivity());
        if (keyboardShown != this.lastVisible) {
            View navigationView = fragment.requireView().findViewById(R.id.tabLayout);
            Intrinsics.checkNotNullExpressionValue(navigationView, "requireView().findViewBy…ayout>(R.id.tabLayout)");
            if (keyboardShown) {
                ViewUtilsKt.slideOutToBottom(navigationView);
            } else {
                ViewUtilsKt.slideInFromBottom(navigationView);
            }
            this.lastVisible = keyboardShown;
        }
    }
}
