/*
 * Runs a group of view animators as one: start2 applies the group's duration, interpolator and
 * listener to each animator and starts every view's animation. A shared inner listener reports
 * start once and end only after as many end callbacks as there are animators, then resets its
 * counters. The running flag blocks a second start until cancel or that final end callback clears
 * it.
 */
package com.walletconnect;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimationGroup {
    public boolean running;
    /**
     * -1 leaves each animator's own duration; any value from 0 up overrides all of them.
     */
    public long duration = -1;
    public ViewAnimationListener listener = null;
    public final CollectionUtils animatorListener = new CollectionUtils() {
        public boolean started = false;
        public int endedCount = 0;

        @Override
        public final void onAnimationStart() {
            if (this.started) {
                return;
            }
            this.started = true;
            ViewAnimationListener listener = ViewAnimationGroup.this.listener;
            if (listener != null) {
                listener.onAnimationStart();
            }
        }

        @Override
        public final void onAnimationEnd() {
            // With three animators the group listener's end fires on the third call; counts reset
            // so the group can run again.
            int count = ++this.endedCount;
            if (count == ViewAnimationGroup.this.animators.size()) {
                ViewAnimationListener listener = ViewAnimationGroup.this.listener;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                this.endedCount = 0;
                this.started = false;
                ViewAnimationGroup.this.running = false;
            }
        }
    };
    public Interpolator interpolator = null;
    public final ArrayList<ViewAnimator> animators = new ArrayList<>();

    public final void cancel() {
        if (this.running) {
            for (ViewAnimator animator : this.animators) {
                animator.cancel();
            }
            this.running = false;
        }
    }

    public final void start2() {
        if (this.running) {
            return;
        }
        for (ViewAnimator view : this.animators) {
            long j = this.duration;
            if (j >= 0) {
                view.setDuration(j);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view2 = view.viewRef.get();
                if (view2 != null) {
                    view2.animate().setInterpolator(interpolator);
                }
            }
            // The shared listener is attached only when a group listener is set.
            if (this.listener != null) {
                view.setListener(this.animatorListener);
            }
            View view3 = view.viewRef.get();
            if (view3 != null) {
                view3.animate().start();
            }
        }
        this.running = true;
    }
}
