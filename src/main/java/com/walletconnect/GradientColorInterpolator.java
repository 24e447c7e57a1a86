/*
 * Interpolates between the two gradients of a keyframe, blending each stop's position and colour
 * by the keyframe progress, and writes the results into a single reused PiecewiseLinearMap.
 */
package com.walletconnect;

import android.graphics.PointF;

import java.util.List;

public final class GradientColorInterpolator extends ListTransform {

    public final PiecewiseLinearMap cache;

    public GradientColorInterpolator(List keyframes) {
        super(keyframes);
        int length = 0;
        // The cache length comes from the first keyframe's start gradient, or is 0 when that value
        // is null.
        PiecewiseLinearMap firstGradientColor = (PiecewiseLinearMap) ((Keyframe) keyframes.get(0)).startValue;
        if (firstGradientColor != null) {
            length = firstGradientColor.values.length;
        }
        this.cache = new PiecewiseLinearMap(new float[length], new int[length]);
    }

    @Override
    public final Object interpolate(Keyframe keyframe, float keyframeProgress) {
        PiecewiseLinearMap startGradientColor = (PiecewiseLinearMap) keyframe.startValue;
        PiecewiseLinearMap endGradientColor = (PiecewiseLinearMap) keyframe.endValue;
        // The same cache instance is returned on every call and overwritten by the next one, so a
        // caller that keeps a result has to copy it.
        PiecewiseLinearMap cache = this.cache;
        int[] startValues = startGradientColor.values;
        int length = startValues.length;
        int[] endValues = endGradientColor.values;
        // Gradients with different stop counts throw IllegalArgumentException naming both lengths.
        if (length != endValues.length) {
            throw new IllegalArgumentException(TextBuilder.appendIntAndBuild(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                    .append(startValues.length).append(" vs "), endValues.length, ")"));
        }
        for (int index = 0; index < startValues.length; index++) {
            float startKey = startGradientColor.keys[index];
            float endKey = endGradientColor.keys[index];
            PointF sharedPoint = GeometryUtils.sharedPoint;
            float key = AnnotationHelper.interpolate(endKey, startKey, keyframeProgress, startKey);
            cache.keys[index] = key;
            int value = ColorEvaluator.evaluate(keyframeProgress, startValues[index], endValues[index]);
            cache.values[index] = value;
        }
        return cache;
    }
}
