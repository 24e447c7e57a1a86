package fenbenia.digital.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity used for persisting NFT transaction metadata (name, preview url, etc.)
 */
@Entity
class PendingNftTransactionEntity(
    @PrimaryKey
    val txHash: String,

    val network: String,
    val walletId: String,
    val nftName: String,
    val nftAddress: String,
    val walletAddress: String,
    val walletName: String,
    val previewUrl: String,
    val recipientAddress: String,
    val contractType: String,
    val amount: Int,
    val blockchainId: Int,
)
