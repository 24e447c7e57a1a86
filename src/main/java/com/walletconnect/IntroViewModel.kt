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

    private var job: Job? = null

    val navigationTrigger = MutableLiveData<Boolean>()

    val walkthroughConfig = MutableLiveData(
        walkthroughConfiguration
    )

    /**
     * Starts with Unit, so a new observer receives one event right away.
     */
    private val mutableNavigationEvents = MutableLiveData(Unit)

    val navigationEvents: LiveData<Unit> = mutableNavigationEvents

    init {
        setScreenStyle(
            ScreenStyle
                .FULLSCREEN
        )

        // navigationTrigger is set once, from the stored onboarding flag, and is not updated again
        // here.
        launchSafe(null) {
            launchTracked {
                navigationTrigger
                    .value = localStorage
                    .isOnboardingCompleted()
            }
        }
    }
}
