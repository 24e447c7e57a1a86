package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** What IntroFragment takes from the app's component, which implements this. */
interface IntroComponentFactory {
    fun create(): IntroComponent

    interface IntroComponent {
        val appComponent: Dependencies

        /** Creates IntroViewModel (ViewModelFactory3 builds it). */
        fun viewModelFactory(): ViewModelProvider.Factory
    }

    interface Dependencies {
        val trackerProvider: Provider<AnalyticsTracker>
    }
}
