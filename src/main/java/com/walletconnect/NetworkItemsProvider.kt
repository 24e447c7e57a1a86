package com.walletconnect

import kotlin.Unit

/** A tap on a network row of the create-wallet screen: the network is left out of the new wallet, or taken in again. */
class NetworkItemsProvider(private val fragment: CreatingWalletFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = fragment.getStateViewModel().onNetworkClick(position)
}
