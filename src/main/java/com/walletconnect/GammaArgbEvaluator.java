/*
 * Animates between two ARGB colors by converting each color channel to linear light with gamma
 * 2.2, blending there, and converting back with exponent 1/2.2. Alpha is blended directly, without
 * gamma.
 */
package com.walletconnect;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        // Each byte is taken with a shift and a mask of 255, so the sign of the int does not
        // affect it.
        float startA = ((float) ((startInt >> 24) & 255)) / 255.0f;
        float startR = (float) Math.pow(((float) ((startInt >> 16) & 255)) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((float) ((startInt >> 8) & 255)) / 255.0f, 2.2d);
        float startB = (float) Math.pow(((float) (startInt & 255)) / 255.0f, 2.2d);

        int endInt = (Integer) endValue;
        float endA = ((float) ((endInt >> 24) & 255)) / 255.0f;
        float endR = (float) Math.pow(((float) ((endInt >> 16) & 255)) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((float) ((endInt >> 8) & 255)) / 255.0f, 2.2d);
        float endB = (float) Math.pow(((float) (endInt & 255)) / 255.0f, 2.2d);

        // All four channels, alpha included, are blended by AnnotationHelper.lerp with the same
        // fraction.
        float a = AnnotationHelper.lerp(endA, startA, fraction, startA);
        float r = AnnotationHelper.lerp(endR, startR, fraction, startR);
        float g = AnnotationHelper.lerp(endG, startG, fraction, startG);
        float b = AnnotationHelper.lerp(endB, startB, fraction, startB);

        // Channels are rounded back to 0–255 and repacked as AARRGGBB. For example, a linear value
        // of 0.5 becomes 0.5^(1/2.2)*255, which rounds to 186 rather than 128.
        return Math.round(((float) Math.pow(b, 0.45454545454545453d)) * 255.0f) | (Math.round(255.0f * a) << 24) | (Math.round(((float) Math.pow(r, 0.45454545454545453d)) * 255.0f) << 16) | (Math.round(((float) Math.pow(g, 0.45454545454545453d)) * 255.0f) << 8);
    }
}
