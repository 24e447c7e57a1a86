/*
 * Holds a gradient's style, a color array, and two color stops built from two colors that share
 * one offset taken from angle.
 */
package com.walletconnect;

public final class GradientSpec {
    public final int[] colors;
    public final ColorStop[] stops;
    public final int style;

    public GradientSpec(int style2, int color1, int color2, int angle, int[] colors2) {
        this.style = style2;
        this.colors = colors2;
        float offset = (float) angle;
        this.stops = new ColorStop[]{new ColorStop(color1, offset), new ColorStop(color2, offset)};
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash use style alone, so specs that differ only in colors compare equal.
        return (other instanceof GradientSpec) && this.style == ((GradientSpec) other).style;
    }

    @Override
    public final int hashCode() {
        return this.style;
    }
}
