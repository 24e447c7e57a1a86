package com.walletconnect

import java.math.BigInteger

/** What the approve screen shows: the approval 1inch builds for token, its spender and the network fee. */
data class ApproveDetails(
    val wallet: TotalWalletModel,
    val token: TokenModel,
    val spender: String,
    val data: String,
    val approvedTokenAmount: BigInteger,
    val contract: String,
    val networkFee: BigInteger,
)
