package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * balance is a String, so it is not limited to Long range; lastTransactionId and codeHash may be
 * null.
 */
class FullContractState(
    @u06("balance") val balance: String,
    @u06("genTimings") val genTimings: GenTimings,
    @u06("lastTransactionId") val lastTransactionId: LastTransactionId?,
    @u06("isDeployed") val isDeployed: Boolean,
    @u06("codeHash") val codeHash: String?,
    @u06("boc") val boc: String
)
