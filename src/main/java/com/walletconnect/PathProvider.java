package com.walletconnect;

import android.graphics.Path;

/**
 * Drawable2 subtype that exposes a Path through its single method.
 */
public interface PathProvider extends Drawable2 {
    Path getPath();
}
