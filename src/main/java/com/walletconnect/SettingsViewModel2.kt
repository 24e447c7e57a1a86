package com.walletconnect

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

class SettingsViewModel2(
    router: Router,
    private val profileScreens: ProfileScreens,
    val authScreens: AuthScreens,
    val logoutRepository: AuthRepository,
    val localStorage: LocalStorage
) : BaseViewModel(router),
    ResultListener {

    val loggedInStateFlow = MutableLiveData<Boolean>()

    val loggedInState: MutableLiveData<Boolean> = loggedInStateFlow

    init {
        // Sent before the logged-in state is read.
        sendEvent(SettingsInitEvent)
        launchTracked {
            withIoContext {
                loggedInStateFlow.postValue(localStorage.isLoggedIn())
            }
        }
    }

    /** The log-out dialog's positive answer. */
    override fun onStatus(i: Int) {
        launchTracked { logout() }
    }

    /** The dialog was cancelled: the settings are read again. */
    override fun onResult(bundle: Bundle?) {
        sendEvent(SettingsResultEvent)
        launchTracked { SettingsRefreshCoroutine(this)() }
    }

    /** The change-PIN switch was touched; the navigation graph opens the PIN change. */
    fun onActionInvoke() = sendEvent(SettingsPinChangeEvent)

    /** A PIN was verified: the settings are read again. */
    fun onSuccessPinChange() = launchTracked { SettingsRefreshCoroutine(this)() }
}
