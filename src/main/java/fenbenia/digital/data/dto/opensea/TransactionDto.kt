/*
 * Gson maps a transaction JSON object, including nested sender and receiver accounts, onto
 * nullable properties.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so equality is by reference; block number, timestamp and index are strings,
 * and the accounts are built as AccountDto objects.
 */
class TransactionDto (
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("block_hash")
    var blockHash: String? = null,

    @SerializedName("block_number")
    var blockNumber: String? = null,

    @SerializedName("from_account")
    var fromAccount: AccountDto? = null,

    @SerializedName("to_account")
    var toAccount: AccountDto? = null,

    @SerializedName("timestamp")
    var timestamp: String? = null,

    @SerializedName("transaction_hash")
    var transactionHash: String? = null,

    @SerializedName("transaction_index")
    var transactionIndex: String? = null
)
