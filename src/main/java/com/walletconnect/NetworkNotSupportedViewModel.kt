package com.walletconnect

/** NetworkNotSupportedFragment's view model: the screen only closes. */
class NetworkNotSupportedViewModel(router: Router) : BaseViewModel(router)
