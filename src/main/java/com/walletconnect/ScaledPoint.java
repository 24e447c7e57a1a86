/*
 * Immutable point that adds a radius and a color int to the coordinates held by BasePoint.
 */
package com.walletconnect;

public final class ScaledPoint extends BasePoint {
    public final float radius;
    public final int color;

    public ScaledPoint(float x, float y, float radius, int color) {
        super(x, y);
        this.radius = radius;
        this.color = color;
    }
}
