/*
 * Contract snapshot: balance as a string, generation timings, an optional last transaction id and
 * code hash, a deployed flag, and the boc as a string.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class FullContractState(
    @SerializedName("balance") val balance: String,
    @SerializedName("genTimings") val genTimings: GenTimings,
    @SerializedName("lastTransactionId") val lastTransactionId: LastTransactionId?,
    @SerializedName("isDeployed") val isDeployed: Boolean,
    @SerializedName("codeHash") val codeHash: String?,
    @SerializedName("boc") val boc: String
)
