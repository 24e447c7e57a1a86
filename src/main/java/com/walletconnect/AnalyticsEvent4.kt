package com.walletconnect

/**
 * An analytics event: a name and its parameters, every value already a string. The subclasses
 * build the app's named events.
 */
open class AnalyticsEvent4 @JvmOverloads constructor(
    val name: String,
    val params: Map<String, String> = emptyMap()
) {
    class PinOpened(requestedBy: String) : AnalyticsEvent4("pin_opened", mapOf("requested_by" to requestedBy))

    class PinEntered(requestedBy: String, attempts: Int) :
        AnalyticsEvent4("pin_entered", mapOf("requested_by" to requestedBy, "attempts" to attempts.toString()))
}
