/*
 * Adapts a handle that holds a Bitmap into one that yields BitmapDrawable objects built with the
 * given Resources. Release, size and initialization all pass through to the wrapped handle.
 */
package com.walletconnect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableResource implements ResourceHandle, InitializableResource {
    public final Resources resources;
    public final ResourceHandle<Bitmap> delegate;

    public BitmapDrawableResource(Resources resources, ResourceHandle<Bitmap> bitmapResource) {
        Checks.checkNotNull(resources);
        this.resources = resources;
        Checks.checkNotNull(bitmapResource);
        this.delegate = bitmapResource;
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public final Object get() {
        // A new BitmapDrawable is built on every call around the delegate's bitmap, so repeated
        // calls never return the same drawable object.
        return new BitmapDrawable(this.resources, this.delegate.get());
    }

    @Override
    public final void initialize() {
        // Initialization is forwarded only when the delegate also implements
        // InitializableResource; for any other delegate this call does nothing.
        ResourceHandle<Bitmap> bitmapResource = this.delegate;
        if (bitmapResource instanceof InitializableResource) {
            ((InitializableResource) bitmapResource).initialize();
        }
    }
}
