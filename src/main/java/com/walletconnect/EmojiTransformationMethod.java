/*
 * A TransformationMethod wrapper that runs the wrapped method first, if there is one, and then
 * passes the result through EmojiCompat. When the delegate is null, the input text goes straight
 * to the EmojiCompat step.
 */
package com.walletconnect;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Delegates to the actual transformation method, but then transforms the string using emojis if
 * needed.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In edit mode the input is returned untouched; neither the delegate nor EmojiCompat is
        // called.
        if (view.isInEditMode()) {
            return charSequence;
        }
        if (delegate != null) {
            charSequence = delegate.getTransformation(charSequence, view);
        }
        // Runs the EmojiCompat step only on non-null text, and only when EmojiCompat.get().b()
        // equals LOAD_STATE_SUCCEEDED. Otherwise the delegate's output is returned unchanged.
        if (charSequence != null
                && EmojiCompat.get().b()
                == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // The range passed is always the whole text, from 0 to its length.
            return EmojiCompat.get().f(0, charSequence.length(), charSequence);
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(
            View view,
            CharSequence charSequence,
            boolean z,
            int i,
            Rect rect) {
        // Focus changes are forwarded only when a delegate is present; without one they are
        // ignored.
        if (delegate != null) {
            delegate.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
