/*
 * Animation update listener that invalidates the parent view of the owner's container on every
 * frame, casting owner to ContainerAnimationOwner; the view argument is not stored.
 */
package com.walletconnect;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidateOnAnimate implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedOwner owner;

    public InvalidateOnAnimate(ContainerAnimationOwner owner, View view) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((View) ((ContainerAnimationOwner) owner).outer.container.getParent()).invalidate();
    }
}
