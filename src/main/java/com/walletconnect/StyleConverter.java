/*
 * Adapts a text-valued callback to DocumentData frames. getValue copies the frame's timing and the
 * two keyframe texts into reusableInput, asks delegate for the text, and fills reusableOutput with
 * that text plus the styling of one keyframe's document. Both objects are reused, so each call
 * overwrites what the previous call returned.
 */
package com.walletconnect;

import android.graphics.PointF;

public final class StyleConverter extends LottieValueCallback {
    public final LottieFrameInfo reusableInput;
    public final LottieValueCallback delegate;
    public final DocumentData reusableOutput;

    public StyleConverter(LottieFrameInfo reusableInput, LottieValueCallback delegate,
                          DocumentData reusableOutput) {
        this.reusableInput = reusableInput;
        this.delegate = delegate;
        this.reusableOutput = reusableOutput;
    }

    @Override
    public final Object getValue(LottieFrameInfo styles) {
        // Only the text is resolved through the delegate; the other properties come from a keyframe.
        float fraction = styles.startFrame;
        float endFraction = styles.endFrame;
        String startFontFamily = ((DocumentData) styles.startValue).text;
        String endFontFamily = ((DocumentData) styles.endValue).text;
        float startFontWeight = styles.linearKeyframeProgress;
        float endFontWeight = styles.interpolatedKeyframeProgress;
        float startItalic = styles.overallProgress;
        // Frames and all three progress values are copied unchanged, so the delegate sees the same
        // timing as this callback. Only the start and end values change, from documents to their
        // text.
        reusableInput.startFrame = fraction;
        reusableInput.endFrame = endFraction;
        reusableInput.startValue = startFontFamily;
        reusableInput.endValue = endFontFamily;
        reusableInput.linearKeyframeProgress = startFontWeight;
        reusableInput.interpolatedKeyframeProgress = endFontWeight;
        reusableInput.overallProgress = startItalic;
        // delegate must return a String, or the cast throws ClassCastException.
        String fontFamily = (String) delegate.getValue(reusableInput);

        // Styling switches only at exactly 1f: a progress of 0.99 still takes startValue, and 1.0
        // takes endValue. Both values must be DocumentData.
        DocumentData nonInterpolatedStyle =
                (DocumentData) (styles.interpolatedKeyframeProgress == 1f ? styles.endValue : styles.startValue);
        String fontName = nonInterpolatedStyle.fontName;
        float fontSize = nonInterpolatedStyle.size;
        int fontColor = nonInterpolatedStyle.justification;
        int backgroundColor = nonInterpolatedStyle.tracking;
        float line = nonInterpolatedStyle.lineHeight;
        float position = nonInterpolatedStyle.baselineShift;
        int textAlign = nonInterpolatedStyle.color;
        int multiRowAlign = nonInterpolatedStyle.strokeColor;
        float shearDegrees = nonInterpolatedStyle.strokeWidth;
        boolean underline = nonInterpolatedStyle.strokeOverFill;
        PointF textCombineUprightDigits = nonInterpolatedStyle.boxPosition;
        PointF rotationDegrees = nonInterpolatedStyle.boxSize;

        // Fields are copied one by one onto the shared output. The boxPosition and boxSize PointF
        // objects are the source document's own instances, not copies.
        reusableOutput.text = fontFamily;
        reusableOutput.fontName = fontName;
        reusableOutput.size = fontSize;
        reusableOutput.justification = fontColor;
        reusableOutput.tracking = backgroundColor;
        reusableOutput.lineHeight = line;
        reusableOutput.baselineShift = position;
        reusableOutput.color = textAlign;
        reusableOutput.strokeColor = multiRowAlign;
        reusableOutput.strokeWidth = shearDegrees;
        reusableOutput.strokeOverFill = underline;
        reusableOutput.boxPosition = textCombineUprightDigits;
        reusableOutput.boxSize = rotationDegrees;

        return reusableOutput;
    }
}
