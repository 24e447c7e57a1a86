/*
 * Binds the splash layout: bind() looks up the required child views by id under a MotionLayout
 * root and wraps them, throwing if any is missing. The fields are typed Object, so callers must
 * cast them back.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenbenia.digital.R;

public final class SplashBinding {
    public Object background;
    public Object backgroundHole;
    public Object layout;
    public Object root;
    public Object splashLogo;

    public SplashBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, ImageView imageView) {
        this.root = constraintLayout;
        this.background = view;
        this.backgroundHole = view2;
        this.layout = view3;
        this.splashLogo = imageView;
    }

    public static SplashBinding bind(View view) {
        // i tracks the id being looked up, so the error names the first missing view, and lookups
        // stop at that failure.
        int i = R.id.background;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.background);
        if (imageView != null) {
            i = R.id.backgroundHole;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.backgroundHole);
            if (imageView2 != null) {
                // The root itself is cast to MotionLayout, so any other root type fails with
                // ClassCastException; it is stored as both root and layout.
                MotionLayout motionLayout = (MotionLayout) view;
                i = R.id.splashLogoIV;
                ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splashLogoIV);
                if (imageView3 != null) {
                    return new SplashBinding(motionLayout, imageView, imageView2, motionLayout, imageView3);
                }
            }
        }
        // Reached only when a lookup returned null; the message adds the resource name of the
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public SplashBinding() {
    }
}
