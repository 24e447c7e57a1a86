package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    /**
     * Plays two animations together: the custom RevealInfo animates to (x, y, holeRadius), and the
     * platform circular reveal grows or shrinks from the current radius to holeRadius.
     */
    public static AnimatorSet createRevealAnimator(CircularRevealView view, float x, float y, float holeRadius) {
        ObjectAnimator holeRadiusAnimator = ObjectAnimator.ofObject(
                view, CircularRevealView.RevealProperty.CIRCULAR_REVEAL, CircularRevealView.RevealEvaluator.CIRCULAR_REVEAL,
                new CircularRevealView.RevealInfo(x, y, holeRadius));

        CircularRevealView.RevealInfo dHole = view.getRevealInfo();
        // The platform reveal needs a starting radius, so a RevealInfo must already be set on the
        // view.
        if (dHole == null) {
            throw new IllegalStateException(
                    "Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = dHole.radius;
        // x and y are truncated to whole pixels for the platform reveal, while the custom animator
        // keeps them as floats.
        Animator dAnim = ViewAnimationUtils.createCircularReveal((View) view, (int) x, (int) y, startRadius, holeRadius);

        // Animate both the hole radius and the circular reveal of the view.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                holeRadiusAnimator,
                dAnim
        );
        return animatorSet;
    }



}
