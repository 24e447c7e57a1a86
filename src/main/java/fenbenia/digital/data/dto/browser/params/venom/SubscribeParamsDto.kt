/*
 * Subscription request naming an account address and the contract updates to follow, read from the
 * subscriptions key.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName
import fenbenia.digital.data.dto.browser.results.venom.ContractUpdatesSubscription

class SubscribeParamsDto(
    @SerializedName("address")
    val address: String,
    @SerializedName("subscriptions")
    val subscriptions: ContractUpdatesSubscription

)
