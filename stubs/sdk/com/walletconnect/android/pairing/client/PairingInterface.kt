// Stand-in for the WalletConnect Kotlin SDK's pairing API (com.walletconnect:android-core).
package com.walletconnect.android.pairing.client

import com.walletconnect.android.Core

interface PairingInterface {
    fun pair(pair: Core.Params.Pair, onSuccess: (Core.Params.Pair) -> Unit, onError: (Core.Model.Error) -> Unit)
}
