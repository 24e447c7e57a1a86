/*
 * Room row in the pending_transaction table, keyed by transaction hash, holding network, wallet,
 * destination, type, token pair and amounts.
 */
package fenbenia.digital.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * fromAmount and toAmount can only be stored through a BigDecimal type converter, because Room has
 * no built-in BigDecimal column type.
 */
@Entity("pending_transaction")
class PendingTransactionEntity(
    @PrimaryKey
    val txHash: String,

    val network: String,
    val walletApiId: String,
    val walletAddress: String,
    val toAddress: String,
    val txType: Int,
    val fromToken: String,
    val toToken: String,
    val isFromNativeToken: Boolean,

    val fromAmount: BigDecimal,
    val toAmount: BigDecimal,
    val blockchainId: Int,
)
