/*
 * Holds a text with its measured width and height. The constructor takes width before height.
 */
package com.walletconnect;

public final class LabelMetrics {
    public final String text;
    public final float height;
    public final float width;

    public LabelMetrics(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }
}
