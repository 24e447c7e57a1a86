/*
 * Wraps a drawable with insets but reports -1 as its minimum width and height, and its getPadding
 * returns false without touching the rect, so it reports no padding.
 */
package com.walletconnect;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class InsetDrawableNoMinimum extends InsetDrawable {

    public InsetDrawableNoMinimum(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }

    @Override
    public final int getMinimumWidth() {
        return -1;
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return false;
    }
}
