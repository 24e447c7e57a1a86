// Stand-in for the WalletConnect Kotlin SDK's CoreInterface (com.walletconnect:android-core): the pairing API the app reaches.
package com.walletconnect.android

import com.walletconnect.android.pairing.client.PairingInterface

interface CoreInterface {
    fun getPairing(): PairingInterface
}
