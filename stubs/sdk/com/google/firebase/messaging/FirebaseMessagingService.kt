// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), which no registry here serves.
// No push service delivers to it: it is a started service with no binding and no messages.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
