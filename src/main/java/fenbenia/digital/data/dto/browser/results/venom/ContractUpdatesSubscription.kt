package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * Both flags are nullable, so each is true, false or null.
 */
class ContractUpdatesSubscription(
    @u06("state") val state: Boolean?,
    @u06("transactions") val transactions: Boolean?
)
