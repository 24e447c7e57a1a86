/*
 * Plain value for one NFT transfer: its transaction hash and network, the sending wallet, the NFT,
 * the recipient, the contract type and the amount sent.
 */
package com.walletconnect

import fenbenia.digital.data.dto.nft.NftContactTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

data class PendingNftTransaction(
    val txHash: String,
    val network: NetworkTypeEnum,
    val walletId: String,
    val nftName: String,
    val nftAddress: String,
    val walletAddress: String,
    val walletName: String,
    val previewUrl: String,
    val recipientAddress: String,
    val contractType: NftContactTypeEnum,
    val amount: Int
)
