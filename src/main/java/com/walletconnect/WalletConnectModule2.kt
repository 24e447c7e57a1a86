package com.walletconnect

/** A screen's component: the app's tracker and the view models RootViewModelFactory builds. */
class WalletConnectModule2(val appComponent: AppComponent) {
    fun viewModelFactory() = AppActivityViewModelFactory(OnboardingViewModelFactory(appComponent).createViewModel())
}
