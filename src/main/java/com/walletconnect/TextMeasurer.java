/*
 * Measures a string's width with its own anti-aliased paint and caches the result until the dirty
 * flag is set again. Setting a font applies it to the paint and marks the cache dirty. Font
 * results that arrive through fontCallback also mark it dirty and tell the weakly held listener
 * that the text changed.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasurer {
    public float measuredWidth;
    public FontAppearance font;
    public final TextPaint paint = new TextPaint(1);
    public final FontCallback fontCallback = new FontCallback(3) {
        @Override
        public final void onFontFailed(int reason) {
            TextMeasurer.this.dirty = true;
            Listener listener = TextMeasurer.this.listenerRef.get();
            if (listener != null) {
                listener.onTextChanged();
            }
        }

        @Override
        public final void onFontLoaded(Typeface tf, boolean fontUpdated) {
            // A true flag returns at once, so only loads reported with false clear the cached
            // width.
            if (fontUpdated) return;
            TextMeasurer.this.dirty = true;
            Listener listener = TextMeasurer.this.listenerRef.get();
            if (listener != null) {
                listener.onTextChanged();
            }
        }
    };
    public boolean dirty = true;
    /**
     * The listener is held weakly so this measurer never keeps it alive; each use reads it again
     * and skips the call once it has been collected.
     */
    public WeakReference<Listener> listenerRef = new WeakReference<>(null);

    public TextMeasurer(Listener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public final float measureText(String text) {
        float textUpdated;
        // While the cache is clean, the cached width is returned whatever text is passed; only
        // font changes and font callbacks make it dirty.
        if (!this.dirty) {
            return this.measuredWidth;
        }
        if (text == null) {
            // Null text measures as 0, and that 0 is cached as well.
            textUpdated = 0.0f;
        } else {
            textUpdated = this.paint.measureText((CharSequence) text, 0, text.length());
        }
        this.measuredWidth = textUpdated;
        this.dirty = false;
        return textUpdated;
    }

    public final void setFont(FontAppearance newFont, Context context) {
        // Fonts are compared by reference, so passing the same font object again does nothing.
        if (font != newFont) {
            font = newFont;
            if (newFont != null) {
                newFont.applyMeasureState(context, paint, fontCallback);
                Listener v = listenerRef.get();
                if (v != null) {
                    paint.drawableState = v.getState();
                }
                newFont.applyDrawState(context, paint, fontCallback);
                dirty = true;
            }
            // This runs even when the new font is null, so the listener is still told of the
            // change and its state is re-sent.
            Listener b = listenerRef.get();
            if (b != null) {
                b.onTextChanged();
                b.onStateChange(b.getState());
            }
        }
    }

    public interface Listener {
        void onTextChanged();

        boolean onStateChange(int[] var1);

        int[] getState();
    }
}
