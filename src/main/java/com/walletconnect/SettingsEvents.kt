/*
 * Defines the settings analytics events and a coroutine that reloads the logged-in flag.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

object SettingsInitEvent : AnalyticsEvent4("screen_opened", mapOf("screen" to "settings"))

object SettingsResultEvent : AnalyticsEvent4("logout_cancelled")

object SettingsPinChangeEvent : AnalyticsEvent4("change_pin_opened")

/** Reads the logged-in state again. */
class SettingsRefreshCoroutine(private val viewModel: SettingsViewModel2) {
    suspend operator fun invoke() = withIoContext {
        // postValue is used because the read runs under withIoContext; observers still get the
        // value on the main thread.
        viewModel.loggedInStateFlow.postValue(viewModel.localStorage.isLoggedIn())
    }
}
