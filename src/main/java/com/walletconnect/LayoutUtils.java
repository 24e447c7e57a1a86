/*
 * Layout helpers. EMPTY_MARGINS is one shared margin params object with MATCH_PARENT (-1) in both
 * dimensions and all margins zero. isLayoutChanging walks a view tree depth-first and returns true
 * as soon as any view group has a layout transition that is changing its layout. A view that is
 * not a group ends its branch with false.
 */
package com.walletconnect;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS;

    static {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        EMPTY_MARGINS = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    public static boolean isLayoutChanging(View view) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
        if (layoutTransition != null && layoutTransition.isChangingLayout()) {
            return true;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isLayoutChanging(viewGroup.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
