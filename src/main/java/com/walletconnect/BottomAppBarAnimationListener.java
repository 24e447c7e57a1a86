/*
 * Finishes a BottomAppBar menu change when its animation ends. Unless the animation was cancelled,
 * it handles any non-zero value held in the bar's L0 field, then calls the bar's D with the stored
 * menu view, mode and flag.
 */
package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    /**
     * Never reset once set, so after a cancel this instance ignores every later end callback.
     */
    public boolean cancelled;
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int targetMode;
    public final boolean fabAttached;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.targetMode = i;
        this.fabAttached = z;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            return;
        }
        BottomAppBar bottomAppBar = this.bar;
        int pendingMenu = bottomAppBar.L0;
        // Computed before L0 is zeroed, so D learns whether the branch below ran.
        boolean replaced = pendingMenu != 0;
        if (pendingMenu != 0) {
            bottomAppBar.L0 = 0;
            bottomAppBar.getMenu().clear();
            bottomAppBar.l(pendingMenu);
        }
        bottomAppBar.D(this.menuView, this.targetMode, this.fabAttached, replaced);
    }
}
