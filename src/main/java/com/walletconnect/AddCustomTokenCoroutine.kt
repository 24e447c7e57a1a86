package com.walletconnect

import kotlin.Unit

suspend fun WalletSession.addCustomToken() = withIoContext {
    showLoading()
    // Returns null after showing loading when there is no state.
    val state = m.d() ?: return@withIoContext null
    val address = k.value
    val chainId = l.value
    if (i.g(address, chainId, state)) {
        k()
        h.trackEvent(
            AnalyticsEvent.TOKEN_ADD(),
            AnalyticsEvent.TOKEN_ADD(),
        )
    } else {
        o.value = Unit
    }
    // Both branches return Unit, so null means only that state was missing.
    Unit
}
