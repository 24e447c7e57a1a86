/*
 * A bitmap transformation that scales an image to fit, centred, within the requested width and
 * height, using the shared fit-center routine.
 */
package com.walletconnect;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransform {
    /**
     * Fixed bytes fed to the cache-key digest, so every instance produces the same key.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(DigestUpdatable.CHARSET);

    @Override
    public final Bitmap transformBitmap(BitmapCache pool, Bitmap toTransform,
                                        int outWidth, int outHeight) {
        return BitmapTransforms.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        // Instances carry no state, so equality depends on type alone and the hash is a constant
        // that matches it.
        return o instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
