package com.walletconnect

/** A wallet as the screens hold it. */
typealias Wallet = TotalWalletModel
