package com.walletconnect

/** A settings screen's view model that only routes (the language screen's). */
class RouterViewModel(router: Router) : BaseViewModel(router)
