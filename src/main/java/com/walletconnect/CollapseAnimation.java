/*
 * Collapses a view over the animation's run by lowering its layout height, then hides it. The
 * starting height is passed in rather than read from the view.
 */
package com.walletconnect;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Shrinks the view from its height to nothing, then leaves it GONE. */
public final class CollapseAnimation extends Animation {
    public final View view;
    public final int height;

    public CollapseAnimation(View view, int height) {
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1.0f) {
            view.setVisibility(View.GONE);
        } else {
            // Height left is the share not yet elapsed, e.g. height 200 at time 0.25 gives 200 -
            // 50 = 150.
            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
