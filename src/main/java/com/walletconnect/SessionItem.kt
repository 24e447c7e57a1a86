package com.walletconnect

/** A dApp row of the connections screen: a WalletConnect session of one wallet address, or a site its browser pages connected. */
class SessionItem(
    @JvmField val address: String,
    @JvmField val url: String,
    @JvmField val logoUrl: String,
    @JvmField val name: String,
    @JvmField val topic: String,
    @JvmField val isSession: Boolean = true,
) {
    /** What the disconnect sheet names and removes. */
    val hostName get() = url
    val identifier get() = topic
}
