package com.walletconnect

/** WALLET_SWITCH_RESULT: what RootFragment reads as a NetworkAddress (provider, request id, the wallet switched to). */
class SwitchNetworkResult(
    requestId: String, provider: String, val sessionTopic: String, val switched: Boolean, wallet: TotalWalletModel? = null,
    val isFromAddNetworkRequest: Boolean,
) : NetworkAddress(provider, requestId.toBigIntegerOrNull(), wallet)
