package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName
import fenbenia.digital.data.dto.browser.results.venom.ContractUpdatesSubscription

/**
 * Key "subscriptions" holds one ContractUpdatesSubscription, not a list.
 */
class SubscribeParamsDto(
    @JsonName("address")
    val address: String,
    @JsonName("subscriptions")
    val subscriptions: ContractUpdatesSubscription

)
