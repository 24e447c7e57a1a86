/*
 * Adapts a decoder that yields Bitmap resources into one that yields BitmapDrawable resources.
 * decode runs the wrapped decoder and wraps its result together with the stored Resources. handles
 * forwards the check unchanged, so both decoders accept exactly the same inputs.
 */
package com.walletconnect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public final class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final Resources resources;
    public final ResourceDecoder<DataType, Bitmap> decoder;

    public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> resourceDecoder) {
        this.resources = resources;
        this.decoder = resourceDecoder;
    }

    @Override // com.walletconnect.ResourceDecoder
    public final Resource<BitmapDrawable> decode(DataType datatype, int i, int i2, Options options) throws IOException {
        Resource<Bitmap> decode = this.decoder.decode(datatype, i, i2, options);
        // A null result from the wrapped decoder passes through as null instead of being wrapped.
        if (decode == null) {
            return null;
        }
        return new BitmapDrawableResource(this.resources, decode);
    }

    @Override // com.walletconnect.ResourceDecoder
    public final boolean handles(DataType datatype, Options options) throws IOException {
        return this.decoder.handles(datatype, options);
    }
}
