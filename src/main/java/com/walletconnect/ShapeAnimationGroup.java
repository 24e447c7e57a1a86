/*
 * Builds x, y and scale float animations from a shape group model, registers each with the host
 * and subscribes to all three, then forwards every change to its own listeners in insertion order.
 * hidden and index are copied from the model; setContents does nothing.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

public final class ShapeAnimationGroup implements Drawable2, ValueAnimation.Listener {
    public final boolean hidden;
    public final int index;
    public final ArrayList listeners = new ArrayList();
    public final FloatAnimation scaleAnimation;
    public final FloatAnimation xAnimation;
    public final FloatAnimation yAnimation;

    public ShapeAnimationGroup(AnimationHost lottieDrawable, ShapeGroupModel shapeGroupModel) {
        this.hidden = shapeGroupModel.hidden;
        this.index = shapeGroupModel.index;
        ValueAnimation<Float, Float> m = shapeGroupModel.x.createAnimation();
        // Each created animation is cast to FloatAnimation, so the model must supply that type or
        // construction throws ClassCastException.
        this.xAnimation = (FloatAnimation) m;
        ValueAnimation<Float, Float> m2 = shapeGroupModel.y.createAnimation();
        this.yAnimation = (FloatAnimation) m2;
        ValueAnimation<Float, Float> m3 = shapeGroupModel.scale.createAnimation();
        this.scaleAnimation = (FloatAnimation) m3;
        lottieDrawable.addAnimation(m);
        lottieDrawable.addAnimation(m2);
        lottieDrawable.addAnimation(m3);
        // Subscribing to all three means a change in any one of them notifies every listener once.
        m.addUpdateListener(this);
        m2.addUpdateListener(this);
        m3.addUpdateListener(this);
    }

    @Override // com.walletconnect.ValueAnimation.Listener
    public final void onValueChanged() {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.listeners;
            // size is re-read on each pass, so a listener added during dispatch is also notified
            // in the same pass.
            if (i >= arrayList.size()) {
                return;
            }
            ((ValueAnimation.Listener) arrayList.get(i)).onValueChanged();
            i++;
        }
    }

    public final void addListener(ValueAnimation.Listener listener) {
        this.listeners.add(listener);
    }

    @Override // com.walletconnect.Drawable2
    public final void setContents(List<Drawable2> list, List<Drawable2> list2) {
    }
}
