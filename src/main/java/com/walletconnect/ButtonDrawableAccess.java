/*
 * Static helper that returns a CompoundButton's button drawable, a platform call available from
 * API level 23.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class ButtonDrawableAccess {
    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        return compoundButton.getButtonDrawable();
    }
}
