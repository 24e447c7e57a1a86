// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves. No analytics
// service: default parameters are kept, and each event is written with them to android.util.Log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private val defaults = Bundle()

    fun setDefaultEventParameters(parameters: Bundle?) {
        synchronized(defaults) {
            if (parameters == null) defaults.clear() else defaults.putAll(parameters)
            Log.i(TAG, "default event parameters: $defaults")
        }
    }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(defaults) {
            val event = Bundle(defaults)
            params?.let { event.putAll(it) }
            Log.i(TAG, "$name: $event")
        }
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
