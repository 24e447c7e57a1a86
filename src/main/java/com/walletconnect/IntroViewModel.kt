package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job

class IntroViewModel(
    router: Router,
    private val authScreens: AuthScreens,
    val localStorage: LocalStorage,
    walkthroughConfiguration: WalkthroughConfiguration,
    val onboardingConfiguration: OnboardingConfiguration,
) : BaseViewModel(router) {

    /** The walkthrough's ticker (MonitorProgressJob); a new walkthrough cancels the old one. */
    var introTickerJob: Job? = null

    val introSeen = MutableLiveData<Boolean>()

    val walkthroughConfig = MutableLiveData(
        walkthroughConfiguration
    )

    /**
     * Starts with Unit, so a new observer receives one event right away.
     */
    val mutableNavigationEvents = MutableLiveData(Unit)

    val navigationEvents: LiveData<Unit> = mutableNavigationEvents

    init {
        setScreenStyle(
            ScreenStyle
                .FULLSCREEN
        )

        // introSeen is set once, from the stored onboarding flag, and is not updated again
        // here.
        launchSafe(null) {
            launchTracked {
                introSeen
                    .value = localStorage
                    .isOnboardingCompleted()
            }
        }
    }

    /** A new wallet: its networks first, then its recovery phrase, then the PIN. */
    fun onCreateWalletClick() {
        router.navigateTo(authScreens.createRecoveryState())
    }

    /** An existing wallet: its recovery phrase is entered first. */
    fun onRestoreWalletClick() {
        router.navigateTo(authScreens.createSeedImport(""))
    }

    fun onCheckForBackupsClick() {
        router.navigateTo(authScreens.createSessionKeys())
    }
}
