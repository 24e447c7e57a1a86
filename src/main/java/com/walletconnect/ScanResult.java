/*
 * Read-only scan result giving bounding box, corner points, format, raw text and rotation.
 */
package com.walletconnect;

import android.graphics.Point;
import android.graphics.Rect;

public interface ScanResult {
    Rect getBoundingBox();

    Point[] getCornerPoints();

    int getFormat();

    String getRawText();

    int getRotation();
}
