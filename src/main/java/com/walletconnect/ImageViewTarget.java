/*
 * Shows an image loader's results in an ImageView, handing the stored resource to subclasses
 * through setResource and managing an Animatable when the loaded resource is one. Starting or
 * clearing a load stops any running animation, drops the resource and shows the given placeholder.
 * A failure drops the resource and shows the error drawable, and onStart and onStop resume and
 * pause the current animation.
 */
package com.walletconnect;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    public abstract void setResource(Z resource);

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        // setResource(null) runs before the placeholder is set, so the subclass drops the previous
        // resource first.
        setResource(null);
        this.animatable = null;
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        setResource(null);
        this.animatable = null;
        ((ImageView) view).setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        this.animatable = null;
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override
    public final void onResourceReady(Object resource) {
        setResource((Z) resource);
        // Any resource that is not an Animatable clears the field, so onStart and onStop don't act
        // on an animation from an earlier load.
        if (resource instanceof Animatable) {
            Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
        } else {
            this.animatable = null;
        }
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }
}
