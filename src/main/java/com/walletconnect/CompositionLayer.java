/*
 * Draws a layer by handing the work to one ContentGroup built from the layer's shape list under
 * the name "__container". Bounds, drawing and key path resolution all pass straight through to
 * that group. Text document and text options come from this layer, and fall back to the
 * layerModel's layer only when this layer's own value is null.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class CompositionLayer extends DrawableLayer {
    public final ContentGroup containerLayer;
    public final PrecompLayer layerModel;

    public CompositionLayer(LottieComposition lottieComposition, LottieDrawable lottieDrawable, PrecompLayer precompLayer, Layer layer) {
        super(lottieDrawable, layer);
        this.layerModel = precompLayer;
        ContentGroup contentGroup = new ContentGroup(lottieDrawable, this, new ShapeGroup("__container", layer.shapes, false), lottieComposition);
        this.containerLayer = contentGroup;
        contentGroup.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        // super fills rectF first; the container then measures with the inherited boundsMatrix,
        // not the matrix passed in.
        super.getBounds(rectF, matrix, z);
        this.containerLayer.getBounds(rectF, this.boundsMatrix, z);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i) {
        this.containerLayer.draw(canvas, matrix, i);
    }

    @Override
    public final Asn1OutputStream getTextDocument() {
        Asn1OutputStream textDocument = this.layer.textDocument;
        // The fallback applies only when this layer's textDocument is null; the model's value may
        // itself be null, and then null is returned.
        return textDocument != null ? textDocument : this.layerModel.layer.textDocument;
    }

    @Override
    public final CreatingWalletBinding getTextOptions() {
        CreatingWalletBinding creatingWalletBinding = this.layer.textOptions;
        return creatingWalletBinding != null ? creatingWalletBinding : this.layerModel.layer.textOptions;
    }

    @Override
    public final void resolveKeyPath(ComponentNode keyPath, int i, ArrayList arrayList, ComponentNode keyPath2) {
        this.containerLayer.resolveKeyPath(keyPath, i, arrayList, keyPath2);
    }
}
