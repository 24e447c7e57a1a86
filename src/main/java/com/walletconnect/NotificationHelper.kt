/*
 * Posts built notifications through NotificationManagerCompat and gives each one a new id, so no
 * notification replaces an earlier one.
 */
package com.walletconnect

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/** Posts the app's notifications, each under its own id. */
class NotificationHelper(val context: Context) {
    /**
     * The counter starts at 0, so the first id is 1. It belongs to this instance only.
     */
    private var lastId = 0

    /**
     * The missing-permission lint check is silenced, and notify is called without checking the
     * notification permission.
     */
    @android.annotation.SuppressLint("MissingPermission")
    fun showNotification(builder: NotificationCompat.Builder) {
        NotificationManagerCompat.from(context).notify(++lastId, builder.build())
    }
}
