package com.walletconnect

/** The settings screen's view model, as RootViewModelFactory builds it. */
class SettingsViewModel(router: Router) : BaseViewModel(router)
