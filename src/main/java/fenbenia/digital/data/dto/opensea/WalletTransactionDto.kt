/*
 * Holds one wallet transaction as Gson parses it, mapping each snake_case JSON key to a property
 * through @SerializedName. Value, gas and gas price parse to BigDecimal, so large integer amounts
 * keep full precision, while most other numeric fields stay strings.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every parameter has a null default, so Kotlin emits a no-argument constructor and any key
 * missing from the JSON leaves its property null; callers must null-check each field before use.
 */
data class WalletTransactionDto(
    @SerializedName("hash")
    var transactionHash: String? = null,
    @SerializedName("nonce")
    var nonce: String? = null,
    @SerializedName("transaction_index")
    var transactionIndex: String? = null,
    @SerializedName("from_address")
    var fromAddress: String? = null,
    @SerializedName("to_address")
    var toAddress: String? = null,
    @SerializedName("value")
    var value: BigDecimal? = null,
    @SerializedName("gas")
    var gas: BigDecimal? = null,
    @SerializedName("gas_price")
    var gasPrice: BigDecimal? = null,
    @SerializedName("input")
    var input: String? = null,
    @SerializedName("receipt_cumulative_gas_used")
    var receiptCumulativeGasUsed: String? = null,
    @SerializedName("receipt_gas_used")
    var receiptGasUsed: Int? = null,
    @SerializedName("receipt_contract_address")
    var receiptContractAddress: String? = null,
    @SerializedName("receipt_root")
    var receiptRoot: String? = null,
    @SerializedName("receipt_status")
    var receiptStatus: String? = null,
    @SerializedName("block_timestamp")
    var timestamp: String? = null,
    @SerializedName("block_number")
    var blockNumber: String? = null,
    @SerializedName("block_hash")
    var blockHash: String? = null,
    @SerializedName("transfer_index")
    var transferIndex: List<Int>? = null,
    @SerializedName("is_income_transaction")
    val isOutcomeTransaction: Boolean? = null,
    @SerializedName("outcomeTransactionHash")
    val outcomeTransactionHash: String? = null,
)
