/*
 * Converts an image frame into a direct buffer of YUV bytes: a full-resolution luma plane followed
 * by interleaved V/U chroma pairs taken at half resolution in each direction. Only bitmap frames
 * (format -1) produce a buffer. Other codes reach the default branch, which raises a
 * CodedException with code 13. Every throwable is passed through sneakyThrow, so checked
 * exceptions leave the method undeclared.
 */
package com.walletconnect;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public final class BitmapYuvConverter {
    public static ByteBuffer toYuvBuffer(ImageFrame frame) {
        try {
            switch (frame.format) {
                case 17:
                    oy4.h(null);
                    throw null;
                case 35:
                    oy4.h(null);
                    throw null;
                case 842094169:
                    oy4.h(null);
                    throw null;
                case -1:
                    Bitmap bitmap = frame.bitmap;
                    oy4.h(bitmap);
                    // Hardware-backed bitmaps cannot be read with getPixels, so they are first
                    // copied into an ARGB_8888 bitmap with the same mutability.
                    if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // The chroma write position starts right after the luma plane, which holds one
                    // byte per pixel.
                    int uvIndex = width * height;
                    int[] pixels = new int[uvIndex];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    int halfHeight = (int) Math.ceil(height / 2.0d);
                    // Capacity is the luma size plus two bytes per chroma site, with odd
                    // dimensions rounded up. For a 3x3 bitmap that is 9 + 2·2·2 = 17 bytes.
                    ByteBuffer allocateDirect = ByteBuffer.allocateDirect((halfHeight + halfHeight) * ((int) Math.ceil(width / 2.0d)) + uvIndex);
                    int pixelIndex = 0;
                    int yIndex = 0;
                    // Full Y plane first, then interleaved V/U samples for every second pixel of every second row.
                    for (int row = 0; row < height; row++) {
                        for (int col = 0; col < width; col++) {
                            int argb = pixels[pixelIndex];
                            int red = (argb >> 16) & 255;
                            int green = (argb >> 8) & 255;
                            int blue = argb & 255;
                            // U and V use fixed-point integer coefficients scaled by 256, with
                            // +128 for rounding and a +128 offset. Pure white gives (112·255 −
                            // 38·255 − 74·255 + 128) >> 8 = 0, so U = 128.
                            int u = (((blue * 112) + ((red * -38) - (green * 74)) + 128) >> 8) + 128;
                            int v = ((((red * 112) - (green * 94)) - (blue * 18) + 128) >> 8) + 128;
                            int nextYIndex = yIndex + 1;
                            // Luma is ((66R + 129G + 25B + 128) >> 8) + 16, capped at 255. For
                            // white that is (56100 + 128) >> 8 = 219, plus 16, giving 235.
                            allocateDirect.put(yIndex, (byte) Math.min(255, (((blue * 25) + ((green * 129) + (red * 66)) + 128) >> 8) + 16));
                            // Chroma is sampled only on even rows and at even running pixel
                            // indices. Each sample writes V first, then U.
                            if (row % 2 == 0 && pixelIndex % 2 == 0) {
                                int uIndex = uvIndex + 1;
                                allocateDirect.put(uvIndex, (byte) Math.min(255, v));
                                uvIndex = uIndex + 1;
                                allocateDirect.put(uIndex, (byte) Math.min(255, u));
                            }
                            pixelIndex++;
                            yIndex = nextYIndex;
                        }
                    }
                    return allocateDirect;
                default:
                    throw new CodedException("Unsupported image format", 13);
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
