/*
 * Styles a text span as inline code: a monospace typeface at 87% of the surrounding size, plus a
 * faint background tinted from the text colour when it is drawn.
 */
package com.walletconnect;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.Objects;

public final class CodeSpan extends MetricAffectingSpan {
    public final SpanStyle style;

    public CodeSpan(SpanStyle spanStyle) {
        this.style = spanStyle;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        SpanStyle style = this.style;
        Objects.requireNonNull(style);
        textPaint.setTypeface(Typeface.MONOSPACE);
        // Example: 16px text becomes 13.92px.
        textPaint.setTextSize(textPaint.getTextSize() * 0.87F);
        style.getClass();
        // keep the text colour's RGB under a fixed low alpha for the background
        textPaint.bgColor = (textPaint.getColor() & 0xffffff) | 0x19000000;
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        SpanStyle style = this.style;
        Objects.requireNonNull(style);
        // Measurement repeats the draw-time typeface and scaling so that layout widths match what
        // is drawn; the background tint is left out because it does not affect metrics.
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87F);
    }
}
