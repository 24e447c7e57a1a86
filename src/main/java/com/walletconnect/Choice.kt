package com.walletconnect

/** The wallet a screen was opened for (its SELECTED_WALLET argument). */
typealias Choice = TotalWalletModel
