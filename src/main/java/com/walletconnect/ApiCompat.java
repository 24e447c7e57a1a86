/*
 * Static pass-throughs to two platform setters: one sets a content description on a
 * Notification.BigPictureStyle, the other sets a link Uri on a ContentInfo.Builder.
 */
package com.walletconnect;

import android.app.Notification;
import android.net.Uri;
import android.view.ContentInfo;

public final class ApiCompat {
    public static void setContentDescription(Notification.BigPictureStyle bigPictureStyle,
            CharSequence charSequence) {
        bigPictureStyle.setContentDescription(charSequence);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
