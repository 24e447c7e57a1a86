package fenbenia.digital.data.dto.opensea

import com.walletconnect.JsonField
import java.math.BigDecimal

/**
 * Every field is nullable with a default, so keys absent from the JSON decode to null. Amounts and
 * gas use BigDecimal, so large values keep full precision. isOutcomeTransaction is read from the
 * is_income_transaction key, so its value follows that key.
 */
data class WalletTransactionDto(
    @JsonField("hash")
    var transactionHash: String? = null,
    @JsonField("nonce")
    var nonce: String? = null,
    @JsonField("transaction_index")
    var transactionIndex: String? = null,
    @JsonField("from_address")
    var fromAddress: String? = null,
    @JsonField("to_address")
    var toAddress: String? = null,
    @JsonField("value")
    var value: BigDecimal? = null,
    @JsonField("gas")
    var gas: BigDecimal? = null,
    @JsonField("gas_price")
    var gasPrice: BigDecimal? = null,
    @JsonField("input")
    var input: String? = null,
    @JsonField("receipt_cumulative_gas_used")
    var receiptCumulativeGasUsed: String? = null,
    @JsonField("receipt_gas_used")
    var receiptGasUsed: Int? = null,
    @JsonField("receipt_contract_address")
    var receiptContractAddress: String? = null,
    @JsonField("receipt_root")
    var receiptRoot: String? = null,
    @JsonField("receipt_status")
    var receiptStatus: String? = null,
    @JsonField("block_timestamp")
    var timestamp: String? = null,
    @JsonField("block_number")
    var blockNumber: String? = null,
    @JsonField("block_hash")
    var blockHash: String? = null,
    @JsonField("transfer_index")
    var transferIndex: List<Int>? = null,
    @JsonField("is_income_transaction")
    val isOutcomeTransaction: Boolean? = null,
    @JsonField("outcomeTransactionHash")
    val outcomeTransactionHash: String? = null,
)
