/*
 * Holds an image folder, an image map and an application context taken from a drawable callback.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class qu2 {
    public static final Object d = new Object();
    public final String b;
    public final Map<String, ImageAsset> c;
    public final Context a;

    public qu2(Drawable.Callback callback, String folder, Map images) {
        // A non-empty folder is made to end with '/', e.g. "images" becomes "images/"; null or
        // empty is kept as given.
        if (!TextUtils.isEmpty(folder) && folder.charAt(folder.length() - 1) != '/') {
            folder = folder + '/';
        }
        this.b = folder;
        this.c = images;
        // The context comes only from a View callback; any other callback gives null.
        this.a = !(callback instanceof View) ? null : ((View) callback).getContext().getApplicationContext();
    }
}
