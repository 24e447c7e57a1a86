/*
 * Routes each animation frame's float value to one of two targets picked by kind. Kind 0 passes it
 * to a PopupAnchorView; any other kind uses it as the alpha of the holder's content view. The
 * animator must produce Float values or the cast fails.
 */
package com.walletconnect;

import android.animation.ValueAnimator;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final Object target;

    public AnimatorUpdateDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                PopupAnchorView anchorView = (PopupAnchorView) this.target;
                // getClass() only forces a null check, so a null target throws here before the
                // value is read.
                anchorView.getClass();
                anchorView.applyAnimatedValue((Float) valueAnimator.getAnimatedValue());
                return;
            default:
                ContentHolder holder = (AnimatedView) this.target;
                holder.getClass();
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                holder.content.setAlpha(floatValue);
                return;
        }
    }
}
