package com.walletconnect

import androidx.lifecycle.ViewModelProvider

/** What RootFragment takes from the app's component. */
interface ComponentHolder {
    val component: RootComponent

    interface RootComponent {
        val dependencies: IntroComponentFactory.Dependencies
        /** Creates RootFragment's view models (RootViewModelFactory builds them). */
        val viewModelFactory: ViewModelProvider.Factory
    }
}
