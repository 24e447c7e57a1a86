/*
 * Immutable description of a fill for shape content in a Lottie animation. createContent turns it
 * into a FillContent for the given layer and passes this object along with it.
 */
package com.walletconnect;

import android.graphics.Path;

public final class ShapeFill implements ContentModel {
    public final String color;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final AnimatableColorValue colorData;
    public final AnimatableFloatValue opacityData;
    public final boolean hidden;

    public ShapeFill(String color, boolean fillEnabled, Path.FillType fillType, AnimatableColorValue colorData, AnimatableFloatValue opacityData, boolean hidden) {
        this.color = color;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.colorData = colorData;
        this.opacityData = opacityData;
        this.hidden = hidden;
    }

    @Override
    public Drawable2 createContent(LottieDrawable lottieDrawable, LottieComposition lottieComposition, BaseLayer baseLayer) {
        return new FillContent(lottieDrawable, baseLayer, this);
    }

    @Override
    public String toString() {
        // The color value is left out of the text; only fillEnabled is printed, for example
        // ShapeFill{color=, fillEnabled=true}.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
