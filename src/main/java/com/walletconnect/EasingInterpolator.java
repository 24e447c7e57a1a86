/*
 * Adapts an EasingCurve to Android's Interpolator by evaluating the curve at each animation
 * fraction and casting the result to float.
 */
package com.walletconnect;

import android.view.animation.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public final EasingCurve easing;

    public EasingInterpolator(EasingCurve easing) {
        this.easing = easing;
    }

    @Override
    public final float getInterpolation(float f) {
        return (float) this.easing.evaluate(f);
    }
}
