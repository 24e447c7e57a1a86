package com.walletconnect

import javax.inject.Provider

/** What IntroFragment takes from the app's component, which implements this. */
interface IntroComponentFactory {
    fun create(): IntroComponent

    interface IntroComponent {
        val appComponent: Dependencies

        fun viewModelFactory(): ViewModelFactory
    }

    interface Dependencies {
        val trackerProvider: Provider<AnalyticsTracker>
    }
}
