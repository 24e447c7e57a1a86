package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Redraws the text view on each frame of a drawable shown in its text. The spinner animates
 * itself, so nothing is scheduled.
 */
public final class TextViewDrawableCallback implements Drawable.Callback {
    public final TextView textView;

    public TextViewDrawableCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        textView.invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
