/*
 * Drawable2 that can draw onto a canvas with a matrix and an integer, and write its transformed
 * bounds into a RectF.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface CanvasDrawable extends Drawable2 {
    void draw(Canvas canvas, Matrix matrix, int i2);

    void transformBounds(RectF rectF, Matrix matrix, boolean z);
}
