// Stand-in for the WalletConnect Kotlin SDK's key type (com.walletconnect:foundation), which no registry here serves.
package com.walletconnect.foundation.common.model

interface Key {
    val keyAsHex: String
    val keyAsBytes: ByteArray
}
