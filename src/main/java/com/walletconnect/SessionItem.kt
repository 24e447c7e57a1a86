package com.walletconnect

/** A dApp row of the connections screen: a WalletConnect session of one wallet address. */
class SessionItem(
    @JvmField val address: String,
    @JvmField val url: String,
    @JvmField val logoUrl: String,
    @JvmField val name: String,
    @JvmField val topic: String,
) {
    /** What the disconnect sheet names and removes. */
    val hostName get() = url
    val identifier get() = topic
    val isSession get() = true
}
