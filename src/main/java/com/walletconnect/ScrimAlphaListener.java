/*
 * Animator listener that applies each animated value as the scrim alpha of one collapsing toolbar
 * layout.
 */
package com.walletconnect;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final CollapsingToolbarLayout toolbarLayout;

    public ScrimAlphaListener(CollapsingToolbarLayout collapsingToolbarLayout) {
        toolbarLayout = collapsingToolbarLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, e.g. from ValueAnimator.ofInt; any other type
        // makes this cast throw ClassCastException.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        CollapsingToolbarLayout collapsingToolbarLayout = toolbarLayout;
        collapsingToolbarLayout.setScrimAlpha(intValue);
    }
}
