package com.walletconnect

import androidx.lifecycle.MutableLiveData
import fenbenia.digital.domain.NetworkTypeEnum

/** The create-wallet screen: its networks are opened in the network list, with an analytics event. */
class CreatingWalletViewModel(router: Router, @JvmField val screens: AuthScreens) : BaseViewModel(router) {
    private val releaseNetworks = NetworkTypeEnum.values().filter { it.isInReleaseGroup }

    /** The networks the new wallet is made for: at first every release network. */
    @JvmField val networks = arrayListOf<NetworkTypeEnum>().apply {
        addAll(releaseNetworks)
    }

    /** The screen's rows: each release network, marked while it is chosen. */
    val n = MutableLiveData<MutableList<ChoiceItem>>(rows())

    /** The failure of the screen's last request, if any. */
    val m = MutableLiveData<TypeError?>()

    fun logEvent(event: AnalyticsEvent4) = sendEvent(event)

    /** Create: the chosen networks are logged, then their new phrase is shown. */
    fun process(event: EventRequestCreateWallet) {
        logEvent(WalletEvent(ArrayList(networks.map { it.apiName })))
        router.navigateTo(screens.createNetworkList(networks))
    }

    /** A tapped row's network is left out, or taken in again in its place in the list. */
    fun onNetworkClick(position: Int) {
        val network = releaseNetworks[position]
        if (!networks.remove(network)) {
            networks.add(network)
            networks.sortBy { releaseNetworks.indexOf(it) }
        }
        n.value = rows()
    }

    private fun rows(): MutableList<ChoiceItem> =
        releaseNetworks.mapTo(mutableListOf()) { NetworkItem(it.walletIcon, 2, it.networkName, it.apiName, it in networks, false) }
}

/** The create-wallet screen's request to create the wallet. */
object EventRequestCreateWallet
