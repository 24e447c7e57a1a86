/*
 * Wraps an animation so that a view stays in a transition until the animation has finished being
 * drawn. Both getTransformation overloads mark that a redraw is needed; when the wrapped animation
 * reports its end, they set animationEnded and post run to the next animation frame. run keeps
 * reposting itself while frames keep arriving. Once the animation has ended, or no frame has come
 * since the last run, run calls endViewTransition on the parent and sets transformationEnded,
 * after which getTransformation returns false.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimation extends AnimationSet implements Runnable {
    public boolean animationEnded;
    public final ViewGroup parent;
    public boolean transformationEnded;
    public final View view;
    public boolean needsRedraw = true;

    public ViewTransitionAnimation(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parent = viewGroup;
        this.view = view;
        addAnimation(animation);
        // Starts the watch loop; run is first called once this post reaches the parent's queue.
        viewGroup.post(this);
    }

    @Override
    public final boolean getTransformation(long j, Transformation transformation) {
        this.needsRedraw = true;
        if (this.animationEnded) {
            if (this.transformationEnded) {
                return false;
            }
            // Keeps reporting further frames after the end until run has ended the view
            // transition.
            return true;
        }
        if (!super.getTransformation(j, transformation)) {
            this.animationEnded = true;
            ViewGroupHelper.postOnAnimation(this.parent, this);
        }
        return true;
    }

    @Override
    public final boolean getTransformation(long j, Transformation transformation, float f) {
        this.needsRedraw = true;
        if (this.animationEnded) {
            if (this.transformationEnded) {
                return false;
            }
            return true;
        }
        if (!super.getTransformation(j, transformation, f)) {
            this.animationEnded = true;
            ViewGroupHelper.postOnAnimation(this.parent, this);
        }
        return true;
    }

    @Override
    public final void run() {
        // needsRedraw is false here only when no getTransformation call has come since the last
        // run, so the transition is ended.
        if (!this.animationEnded && this.needsRedraw) {
            this.needsRedraw = false;
            this.parent.post(this);
        } else {
            this.parent.endViewTransition(this.view);
            this.transformationEnded = true;
        }
    }
}
