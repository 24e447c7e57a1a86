/*
 * Subscription flags for state and transaction updates; either may be null when missing from the
 * JSON.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class ContractUpdatesSubscription(
    @SerializedName("state") val state: Boolean?,
    @SerializedName("transactions") val transactions: Boolean?
)
