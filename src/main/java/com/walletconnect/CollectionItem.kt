package com.walletconnect

import java.math.BigDecimal

/** A wallet a new collection can be created for, as the create-collection pages show it. */
data class CollectionItem(
    val icon: Int,
    val title: String,
    val balanceUsd: BigDecimal,
    val balanceCrypto: BigDecimal,
    val currency: String,
    val walletAddress: String,
    val walletId: String,
) {
    /** The wallet the new collection is made for, as the NFT selection screen finds it (WALLET_ID). */
    val address get() = walletId
}
