package com.walletconnect

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/** Sends the app's analytics events to Firebase Analytics, each parameter as a string. */
class AnalyticsTracker @Inject constructor(private val analytics: FirebaseAnalytics) {

    fun track(vararg events: AnalyticsEvent4) = events.forEach { event ->
        analytics.logEvent(event.name, Bundle().apply { event.params.forEach { (key, value) -> putString(key, value) } })
    }
}
