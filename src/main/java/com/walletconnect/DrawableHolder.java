/*
 * Interface for objects whose Drawable can be set and read back.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    void setDrawable(Drawable drawable);

    Drawable getDrawable();
}
