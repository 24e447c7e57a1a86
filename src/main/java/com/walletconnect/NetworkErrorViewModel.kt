package com.walletconnect

import kotlin.Unit

/** The network error screen's view model, as RootViewModelFactory builds it: a retry once the connection is back. */
class NetworkErrorViewModel(router: Router, val authStateProvider: AuthStateProvider) : BaseViewModel(router) {
    val mutableRetryEvents = SingleLiveEvent<Unit>()
    val retryEvents: SingleLiveEvent<Unit> = mutableRetryEvents

    val networkListener = AuthStateProvider.ConnectionListener {
        if (it != AuthStateProvider.ConnectionType.OFFLINE) mutableRetryEvents.postValue(Unit)
    }

    fun getNetworkStatusChecker() = authStateProvider

    /** Back to the screen the connection loss covered. */
    fun retry() = router.back()
}
