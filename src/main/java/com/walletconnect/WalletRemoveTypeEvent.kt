package com.walletconnect

/** What the wallet list removes: one wallet, or the group of wallets that share its address. */
enum class WalletRemoveTypeEvent { REMOVE_WALLET, REMOVE_WALLET_GROUP }
