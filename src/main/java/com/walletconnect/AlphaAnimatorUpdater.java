/*
 * Feeds a ValueAnimator's Float value to one of two targets chosen by kind. Kind 0 casts the
 * target to PopupAnchorView and sets that value as the alpha of each of its anchor, content and
 * overlay views that is not null. Any other kind casts it to ColorTransitionHolder and fades its
 * foreground drawable.
 */
package com.walletconnect;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public final class AlphaAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Picks the branch in onAnimationUpdate; it must match the runtime type of target, or the cast
     * there throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AlphaAnimatorUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0:
                PopupAnchorView popup = (PopupAnchorView) this.target;
                popup.getClass();
                Object animatedAlpha = animation.getAnimatedValue();
                float alpha = ((Float) animatedAlpha).floatValue();
                View anchorView = popup.anchorView;
                if (anchorView != null) {
                    anchorView.setAlpha(alpha);
                }
                View contentView = popup.contentView;
                if (contentView != null) {
                    contentView.setAlpha(alpha);
                }
                View overlayView = popup.overlayView;
                if (overlayView != null) {
                    overlayView.setAlpha(alpha);
                    return;
                }
                return;
            default:
                ColorTransitionHolder holder = (ColorTransitionHolder) this.target;
                ColorDrawable colorDrawable = ColorTransitionHolder.backgroundDrawable;
                holder.getClass();
                Object animatedProgress = animation.getAnimatedValue();
                float progress = ((Float) animatedProgress).floatValue();
                // Drawable alpha is an int from 0 to 255, so progress 0.5 gives (int) 127.5 = 127,
                // while fadeProgress keeps the unscaled float.
                holder.foregroundDrawable.setAlpha((int) (255.0f * progress));
                holder.fadeProgress = progress;
                return;
        }
    }
}
