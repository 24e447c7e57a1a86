package com.walletconnect;

import android.opengl.Matrix;

/**
 * Matrices are 4x4 float arrays of 16 entries, in the layout used by android.opengl.Matrix.
 */
public final class SurfaceTransform {
    public boolean updated;
    public final float[] rotationMatrix = new float[16];
    public final float[] transformMatrix = new float[16];
    public final ThreadSafeQueue<float[]> matrixQueue = new ThreadSafeQueue<>();

    // Builds a rotation about the y axis from the normalized x/z components of src.
    public static void computeRotationMatrix(float[] dest, float[] src) {
        Matrix.setIdentityM(dest, 0);
        // Example: src[10]=3 and src[8]=4 give length 5, so dest[0]=dest[10]=0.6, dest[2]=0.8 and
        // dest[8]=-0.8.
        float sqrt = (float) Math.sqrt((src[10] * src[10]) + (src[8] * src[8]));
        float f = src[10] / sqrt;
        dest[0] = f;
        float f2 = src[8] / sqrt;
        dest[2] = f2;
        dest[8] = -f2;
        dest[10] = f;
    }
}
