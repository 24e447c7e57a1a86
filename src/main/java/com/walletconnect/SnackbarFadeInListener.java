/*
 * Drives the content fade of a snackbar's show animation: at start the content views are made
 * fully transparent and faded in after a delay so each fade ends totalDuration after the start,
 * and at the end control passes back to the bar.
 */
package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarFadeInListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarFadeInListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Forwards the end of the animation to the bar by calling d().
        this.snackbar.d();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar baseTransientBottomBar = this.snackbar;
        MarkerInterface markerInterface = baseTransientBottomBar.j;
        int totalDuration = baseTransientBottomBar.c;
        int fadeDuration = baseTransientBottomBar.a;
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) markerInterface;
        // Setting alpha to 0 before animating keeps the view invisible during the start delay
        // rather than showing it at full opacity.
        snackbarContentLayout.e_3.setAlpha(0.0f);
        long fadeDurationMs = fadeDuration;
        // The fade waits out the remainder: with totalDuration 250 and fadeDuration 150 it waits
        // 100 and then fades over 150.
        long startDelayMs = totalDuration - fadeDuration;
        snackbarContentLayout.e_3.animate().alpha(1.0f).setDuration(fadeDurationMs).setInterpolator(snackbarContentLayout.s).setStartDelay(startDelayMs).start();
        // Visibility 0 is View.VISIBLE, so the view in q is faded only when visible and otherwise
        // left untouched.
        if (snackbarContentLayout.q.getVisibility() == 0) {
            snackbarContentLayout.q.setAlpha(0.0f);
            snackbarContentLayout.q.animate().alpha(1.0f).setDuration(fadeDurationMs).setInterpolator(snackbarContentLayout.s).setStartDelay(startDelayMs).start();
        }
    }
}
