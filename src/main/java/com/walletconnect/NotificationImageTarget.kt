package com.walletconnect

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Posts the notification once its image has loaded, with the image as its large icon; without the image if loading fails. */
class NotificationImageTarget(
    private val builder: NotificationCompat.Builder,
    private val notificationHelper: NotificationHelper,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        notificationHelper.showNotification(builder.setLargeIcon(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        notificationHelper.showNotification(builder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
