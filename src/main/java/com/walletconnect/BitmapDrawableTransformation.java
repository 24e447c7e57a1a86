/*
 * Applies a Bitmap transformation to Drawable resources in Glide. transform converts the drawable
 * to a bitmap using the shared bitmap pool, runs the wrapped transformation on it and wraps the
 * result back as a drawable resource. updateDiskCacheKey, equals and hashCode all delegate to the
 * wrapped transformation, so isRequired plays no part in cache keys or equality.
 */
package com.walletconnect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class BitmapDrawableTransformation implements Transformation<Drawable> {
    public final boolean isRequired;
    public final Transformation<Bitmap> wrapped;

    public BitmapDrawableTransformation(Transformation<Bitmap> transformation, boolean required) {
        this.wrapped = transformation;
        this.isRequired = required;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final Resource transform(com.bumptech.glide.GlideContext context, Resource resource, int i, int i2) {
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmap = DrawableToBitmapConverter.convert(bitmapPool, drawable, i, i2);
        // Conversion failed: a required transformation throws, otherwise the drawable passes
        // through untouched.
        if (bitmap == null) {
            if (this.isRequired) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return resource;
        }
        Resource transformed = this.wrapped.transform(context, bitmap, i, i2);
        // The wrapped transformation returned the bitmap unchanged, so the temporary bitmap is
        // recycled and the original drawable resource is kept.
        if (transformed.equals(bitmap)) {
            transformed.recycle();
            return resource;
        }
        Resources resources = context.getResources();
        return new BitmapDrawableResource(resources, transformed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitmapDrawableTransformation)) {
            return false;
        }
        return this.wrapped.equals(((BitmapDrawableTransformation) obj).wrapped);
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
