package com.walletconnect

import fenbenia.digital.domain.NetworkTypeEnum

/** The create-wallet screen: its networks are opened in the network list, with an analytics event. */
class CreatingWalletViewModel(router: Router, @JvmField val screens: AuthScreens) : BaseViewModel(router) {
    @JvmField val networks = arrayListOf<NetworkTypeEnum>().apply {
        addAll(NetworkTypeEnum.values().filter { it.isInReleaseGroup })
    }

    fun logEvent(event: AnalyticsEvent4) = sendEvent(event)
}
