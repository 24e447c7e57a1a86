/*
 * Wraps a possibly null DisplayCutout as a value object whose equality, hash and string form come
 * from the cutout itself. PlatformCalls holds static forwarders to the platform cutout constructor
 * and its bounding-rect and safe-inset getters.
 */
package com.walletconnect;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public final class DisplayCutoutWrapper {
    public final DisplayCutout cutout;

    public DisplayCutoutWrapper(DisplayCutout displayCutout) {
        this.cutout = displayCutout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DisplayCutoutWrapper.class != obj.getClass()) {
            return false;
        }
        return ObjectUtils.areEqual(this.cutout, ((DisplayCutoutWrapper) obj).cutout);
    }

    @Override
    public final int hashCode() {
        DisplayCutout displayCutout = this.cutout;
        // A null cutout hashes to 0 instead of throwing.
        if (displayCutout == null) {
            return 0;
        }
        return displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }

    // Direct calls into the platform DisplayCutout API.
    public static final class PlatformCalls {
        /**
         * Builds a platform cutout from a safe-inset Rect and its list of bounding rects.
         */
        public static DisplayCutout create(Rect rect, List<Rect> list) {
            return new DisplayCutout(rect, list);
        }

        /**
         * Each forwarder dereferences the cutout directly, so callers must pass a non-null one.
         */
        public static List<Rect> getBoundingRects(DisplayCutout cutout) {
            return cutout.getBoundingRects();
        }

        public static int getSafeInsetBottom(DisplayCutout cutout) {
            return cutout.getSafeInsetBottom();
        }

        public static int getSafeInsetLeft(DisplayCutout cutout) {
            return cutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(DisplayCutout cutout) {
            return cutout.getSafeInsetRight();
        }

        public static int getSafeInsetTop(DisplayCutout cutout) {
            return cutout.getSafeInsetTop();
        }
    }
}
