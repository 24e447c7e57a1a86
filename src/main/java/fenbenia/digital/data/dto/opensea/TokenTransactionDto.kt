/*
 * Gson maps one token transfer record from JSON onto nullable properties, and a page of such
 * records is collected in TokenTransactionsDto.result.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Being a data class, equality and copy cover all nine properties; value is read as BigDecimal so
 * the exact decimal digits survive, while block number and timestamp stay strings.
 */
data class TokenTransactionDto(
    @SerializedName("transaction_hash")
    var transactionHash: String? = null,

    @SerializedName("address")
    var tokenAddress: String? = null,

    @SerializedName("from_address")
    var fromAddress: String? = null,

    @SerializedName("to_address")
    var toAddress: String? = null,

    @SerializedName("value")
    var value: BigDecimal? = null,

    @SerializedName("block_timestamp")
    var timestamp: String? = null,

    @SerializedName("block_number")
    var blockNumber: String? = null,

    @SerializedName("block_hash")
    var blockHash: String? = null,

    @SerializedName("is_income_transaction")
    val isOutcomeTransaction: Boolean? = null
)
