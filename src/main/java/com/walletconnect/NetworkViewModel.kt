package com.walletconnect

/** The network screen's view model, as RootViewModelFactory builds it. */
class NetworkViewModel(router: Router, val authStateProvider: AuthStateProvider) : BaseViewModel(router)
