// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), which no registry here serves.
// No push service delivers to it. A message is handed to it the way FCM hands one over, as a started
// com.google.firebase.MESSAGING_EVENT intent whose extras hold the message's data; its default behaviour is
// FCM's for a notification message: the title and body ("gcm.notification.title"/"gcm.notification.body")
// are shown as a notification on FCM's fallback channel, and tapping it opens the app's launcher activity.
package com.google.firebase.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.takeIf { it.action == "com.google.firebase.MESSAGING_EVENT" }?.extras
        val title = extras?.getString("gcm.notification.title")
        val body = extras?.getString("gcm.notification.body")
        if (title != null || body != null) {
            val manager = getSystemService(NotificationManager::class.java)!!
            val channel = "fcm_fallback_notification_channel"
            if (manager.getNotificationChannel(channel) == null) {
                manager.createNotificationChannel(NotificationChannel(channel, "Misc", NotificationManager.IMPORTANCE_DEFAULT))
            }
            val open = packageManager.getLaunchIntentForPackage(packageName)
            val notification = NotificationCompat.Builder(this, channel)
                .setSmallIcon(applicationInfo.icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(open?.let { PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE) })
                .build()
            manager.notify("FCM-Notification:" + startId, 0, notification)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
