/*
 * Drives a text field's clear-text end icon. The icon is wanted only while the edit text holds
 * text and either it or the icon has focus. Showing and hiding run through animators built once in
 * initAnimators. The constructor creates one click listener and one focus listener, and the edit
 * text and the icon share that focus listener. initialize and onFocusChanged call animateEndIcon,
 * which cancels the opposite animator before starting its own, while setEditText sets visibility
 * directly without animation.
 */
package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import fenbenia.digital.R;

public final class ClearTextEndIconDelegate extends AnimatedView {
    public final int animDuration;
    public final TimeInterpolator emphasizedInterpolator;
    public EditText editText;
    public final FocusListener focusChangeListener;
    public ValueAnimator hideAnimator;
    public final int shortAnimDuration;
    public AnimatorSet showAnimator;
    public final TimeInterpolator linearInterpolator;
    public final ActionClickListener2 onIconClickListener;

    public ClearTextEndIconDelegate(com.google.android.material.textfield.a layout) {
        super(layout);
        this.onIconClickListener = new ActionClickListener2(0, this);
        this.focusChangeListener = new FocusListener(this);
        // Both durations resolve the same theme attribute and differ only in fallback: 100 ms here
        // and 150 ms for animDuration.
        this.shortAnimDuration = MotionResolver.resolveDuration(layout.getContext(), R.attr.motionDurationShort3, 100);
        this.animDuration = MotionResolver.resolveDuration(layout.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = MotionResolver.resolveInterpolator(layout.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.LINEAR);
        this.emphasizedInterpolator = MotionResolver.resolveInterpolator(layout.getContext(), R.attr.motionEasingEmphasizedInterpolator, Interpolators.EMPHASIZED);
    }

    @Override
    public final void initialize() {
        // Animates toward the computed show state only when a0 is null; onFocusChanged handles the
        // non-null case.
        if (this.endLayout.a0 == null) {
            animateEndIcon(shouldShowEndIcon());
        }
    }

    @Override
    public final int getEndIconContentDescription() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getEndIconDrawable() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.onIconClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void setEditText(EditText editText2) {
        this.editText = editText2;
        // Sets visibility at once, with no animation; for example, attaching an unfocused field
        // keeps the icon hidden even if it already holds text.
        this.textInputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onFocusChanged(boolean z) {
        if (this.endLayout.a0 != null) {
            animateEndIcon(z);
        }
    }

    @Override
    public final void initAnimators() {
        // Show set: this emphasized 0.8-to-1 animator and the linear 0-to-1 animator run together,
        // so the set lasts as long as the longer of the two durations.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.8f, 1.0f});
        ofFloat.setInterpolator(this.emphasizedInterpolator);
        ofFloat.setDuration((long) this.animDuration);
        ofFloat.addUpdateListener(new ShowUpdateListener(this));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        ofFloat2.setInterpolator(this.linearInterpolator);
        ofFloat2.setDuration((long) this.shortAnimDuration);
        ofFloat2.addUpdateListener(new AnimatorUpdateDispatcher(1, this));
        this.showAnimator = new AnimatorSet();
        this.showAnimator.playTogether(new Animator[]{ofFloat, ofFloat2});
        this.showAnimator.addListener(new ShowAnimatorListener(this));
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        ofFloat3.setInterpolator(this.linearInterpolator);
        ofFloat3.setDuration((long) this.shortAnimDuration);
        ofFloat3.addUpdateListener(new AnimatorUpdateDispatcher(1, this));
        this.hideAnimator = ofFloat3;
        ofFloat3.addListener(new HideAnimatorListener(this));
    }

    @Override
    public final void postUpdateAnimation() {
        EditText editText2 = this.editText;
        if (editText2 != null) {
            // Posting defers the work until the edit text's queue runs it; with no edit text,
            // nothing is scheduled.
            editText2.post(new DelayedRunnable(3, this));
        }
    }

    /**
     * Requires initAnimators to have run, because both animator fields stay null until then.
     */
    public final void animateEndIcon(boolean z) {
        // Skip the animation when the icon is already in the requested state.
        boolean z2 = this.endLayout.c() == z;
        // A show request is ignored while the show set is already running, but a hide request
        // always restarts the hide animator.
        if (z && !this.showAnimator.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimator.start();
            if (z2) {
                // end() jumps straight to the final values, so the icon snaps into place instead
                // of animating.
                this.showAnimator.end();
            }
        } else if (!z) {
            this.showAnimator.cancel();
            this.hideAnimator.start();
            if (z2) {
                this.hideAnimator.end();
            }
        }
    }

    public final boolean shouldShowEndIcon() {
        // For example, a focused field holding "abc" gives true, while the same field emptied, or
        // with neither view focused, gives false.
        return this.editText != null && (this.editText.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
