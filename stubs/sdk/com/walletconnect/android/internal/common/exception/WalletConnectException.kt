// Stand-in for the WalletConnect Kotlin SDK's base exception (com.walletconnect:android-core), which no registry here serves.
package com.walletconnect.android.internal.common.exception

abstract class WalletConnectException(message: String?) : Exception(message)
