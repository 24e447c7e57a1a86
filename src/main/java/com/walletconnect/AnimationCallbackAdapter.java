/*
 * Forwards the platform's Animatable2 start and end callbacks, with their drawable, to an
 * AnimationDelegate.
 */
package com.walletconnect;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    /**
     * Receives every start and end callback that reaches this adapter.
     */
    public final AnimationDelegate delegate;

    public AnimationCallbackAdapter(AnimationDelegate animationDelegate) {
        this.delegate = animationDelegate;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.delegate.onAnimationEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.delegate.onAnimationStart(drawable);
    }
}
