/*
 * Gson model for one transaction record. Hashes, addresses, token id and block data are kept as
 * strings, while value is a BigDecimal and logIndex is an Int. The block_timestamp key maps to the
 * property named timestamp.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * All properties are nullable with null defaults, so keys missing from the JSON stay null. A value
 * key holding a non-numeric string makes Gson fail, because it must parse into a BigDecimal.
 */
class NftTransactionDto(
    @SerializedName("transaction_hash")
    var transactionHash: String? = null,

    @SerializedName("transaction_index")
    var transactionIndex: String? = null,

    @SerializedName("transaction_type")
    var transactionType: String? = null,

    @SerializedName("contract_type")
    var contractType: String? = null,

    @SerializedName("from_address")
    var fromAddress: String? = null,

    @SerializedName("to_address")
    var toAddress: String? = null,

    @SerializedName("token_address")
    var tokenAddress: String? = null,

    @SerializedName("token_id")
    var tokenId: String? = null,

    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("verified")
    var verified: String? = null,

    @SerializedName("operator")
    var operator: String? = null,

    @SerializedName("value")
    var value: BigDecimal? = null,

    @SerializedName("block_timestamp")
    var timestamp: String? = null,

    @SerializedName("block_number")
    var blockNumber: String? = null,

    @SerializedName("block_hash")
    var blockHash: String? = null,

    @SerializedName("log_index")
    var logIndex: Int? = null
)
