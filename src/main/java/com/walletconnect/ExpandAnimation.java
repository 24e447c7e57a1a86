/*
 * Sets the view's layout height on every frame and requests a new layout; height is the end height
 * in pixels.
 */
package com.walletconnect;

import android.view.ViewGroup;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Grows the view from nothing to the given height, then lets it wrap its content. */
public final class ExpandAnimation extends Animation {
    public final View view;
    public final int height;

    public ExpandAnimation(View view, int height) {
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With height 200, time 0.5 gives 100; the last frame switches to WRAP_CONTENT instead of
        // 200.
        view.getLayoutParams().height = interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (height * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
