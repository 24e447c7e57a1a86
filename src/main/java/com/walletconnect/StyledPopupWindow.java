/*
 * Popup window that reads its styled attributes at construction to set the attached-in-decor flag
 * and the background drawable, then recycles the attribute array. The show and update overrides
 * only pass their arguments to PopupWindow.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public final class StyledPopupWindow extends PopupWindow {
    public StyledPopupWindow(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, CursorUtils.popupWindowAttrs, i, i2);
        Drawable drawable;
        // Index 2 holds the attached-in-decor flag; it is applied only when the style defines it,
        // otherwise the window is left as constructed.
        if (obtainStyledAttributes.hasValue(2)) {
            ViewCompatHelper.setAttachedInDecor(this, obtainStyledAttributes.getBoolean(2, false));
        }
        int resourceId;
        // A non-zero resource id at index 0 is loaded through ArrayUtils.loadDrawable; when index
        // 0 is absent or its id is 0, getDrawable(0) is used instead, which returns null for an
        // undefined attribute.
        if (obtainStyledAttributes.hasValue(0) && (resourceId = obtainStyledAttributes.getResourceId(0, 0)) != 0) {
            drawable = ArrayUtils.loadDrawable(context, resourceId);
        } else {
            drawable = obtainStyledAttributes.getDrawable(0);
        }
        setBackgroundDrawable(drawable);
        // Recycled only after both reads; the array must not be read after this call.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void showAsDropDown(View view, int i, int i2) {
        super.showAsDropDown(view, i, i2);
    }

    @Override
    public final void showAsDropDown(View view, int i, int i2, int gravity) {
        super.showAsDropDown(view, i, i2, gravity);
    }

    @Override
    public final void update(View view, int i, int i2, int width, int height) {
        super.update(view, i, i2, width, height);
    }
}
