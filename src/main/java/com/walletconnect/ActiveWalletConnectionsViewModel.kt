package com.walletconnect

/** The connections screen's view model under the name DisconnectAllCoroutine and DisableDAppCoroutine give it. */
typealias ActiveWalletConnectionsViewModel = WalletConnectViewModel
