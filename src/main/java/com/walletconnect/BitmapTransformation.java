/*
 * Base for bitmap transformations used through Glide's resource types. transform checks the
 * requested size, replaces an Integer.MIN_VALUE width or height with the bitmap's own, and calls
 * the subclass's transformBitmap with a BitmapStore obtained from the context. It wraps the result
 * in a new resource only when the result differs from the input.
 */
package com.walletconnect;

import android.graphics.Bitmap;

public abstract class BitmapTransformation implements ImageTransformation<Bitmap> {
    public abstract Bitmap transformBitmap(BitmapStore pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override // com.walletconnect.ImageTransformation
    public final ResourceHandle transform(com.bumptech.glide.d glideContext, ResourceHandle resource, int outWidth, int outHeight) {
        if (!Chars.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapStore pool = com.bumptech.glide.a.b(glideContext).e;
        Bitmap bitmap = (Bitmap) resource.get();
        // If MIN_VALUE reaches here, that dimension keeps the source size; e.g. MIN_VALUE by 200
        // on a 640x480 bitmap asks for 640x200.
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = bitmap.getHeight();
        }
        Bitmap transformed = transformBitmap(pool, bitmap, outWidth, outHeight);
        // When transformBitmap returns a bitmap equal to its input, the original resource handle
        // is returned unchanged. Otherwise a new handle wraps the result together with the same
        // store.
        return bitmap.equals(transformed) ? resource : PooledBitmapResource.obtain(transformed, pool);
    }
}
