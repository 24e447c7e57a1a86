// Stand-in for the WalletConnect Kotlin SDK's ConnectionType (com.walletconnect:android-core): how the relay connects.
package com.walletconnect.android.relay

enum class ConnectionType { AUTOMATIC, MANUAL }
