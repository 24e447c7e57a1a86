package fenbenia.digital.data.dto.browser.params.venom

import fenbenia.digital.data.dto.browser.results.venom.GenTimings
import fenbenia.digital.data.dto.browser.results.venom.LastTransactionId

/**
 * An account without code (not deployed) has no codeHash; balance stays a string, not a number.
 */
class ContractState(
    val balance: String,
    val genTimings: GenTimings,
    val lastTransactionId: LastTransactionId?,
    val isDeployed: Boolean,
    val codeHash: String?
)
