/*
 * Sets which MIME types a view accepts as received content, passing null as the listener.
 */
package com.walletconnect;

import android.view.View;

public final class ViewContentHelper {
    public static void setReceiveContentTypes(View view, String[] mimeTypes) {
        view.setOnReceiveContentListener(mimeTypes, null);
    }
}
