package com.walletconnect

import androidx.lifecycle.ViewModelProvider

/** What RootFragment takes from the app's component. */
interface ComponentHolder {
    val component: RootComponent

    interface RootComponent {
        val dependencies: IntroComponentFactory.Dependencies
        /** Creates RootFragment's view models (RootViewModelFactory builds them). */
        val viewModelFactory: ViewModelProvider.Factory
        /** The send screens' view models, as the speed sheet reads them. */
        fun viewModelFactory(): ViewModelFactory
    }
}
