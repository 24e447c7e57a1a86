package com.walletconnect

import android.os.Bundle

class SettingsViewModel2(
    router: Router,
    private val profileScreens: ProfileScreens,
    private val authScreens: AuthScreens,
    private val logoutRepository: AuthRepository,
    private val localStorage: LocalStorage
) : BaseViewModel(router),
    ResultListener {

    private val loggedInStateFlow = LiveValue<Boolean>()

    val loggedInState: LiveValue<Boolean> = loggedInStateFlow

    init {
        // Sent before the logged-in state is read.
        sendEvent(SettingsInitEvent)
        launchTracked {
            withIoContext {
                loggedInStateFlow.setValue(localStorage.isLoggedIn())
            }
        }
    }

    /**
     * Status codes are ignored; only results trigger a refresh.
     */
    override fun onStatus(i: Int) {
    }

    /**
     * The bundle is never read, so any result, including null, refreshes settings.
     */
    override fun onResult(bundle: Bundle?) {
        sendEvent(SettingsResultEvent)
        launchTracked(coroutine = SettingsRefreshCoroutine(this))
    }
}
