package com.walletconnect

/** A dApp's request to switch the network, with the keys SwitchNetworkFragment and its view model read. */
class SwitchNetworkRequest(
    private val requestId: String, private val provider: String, private val newNetwork: String, private val browserUrl: String,
    private val isFromAddNetworkRequest: Boolean, private val sessionTopic: String?, private val wallet: TotalWalletModel?,
) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "SwitchNetworkFragment",
        "REQUEST_ID" to requestId, "PROVIDER" to provider, "NEW_NETWORK" to newNetwork, "BROWSER_URL" to browserUrl,
        "IS_FROM_ADD_NETWORK_REQUEST" to isFromAddNetworkRequest, "SESSION_TOPIC" to sessionTopic.orEmpty(), "SELECTED_WALLET" to wallet,
    )
}
