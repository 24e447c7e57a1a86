package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * version defaults to "1.0" and numericVersion to 10; permissions may be null, and subscriptions
 * maps string keys to ContractUpdatesSubscription flags.
 */
class GetProviderStateResponse(
    @u06("version") val version: String = "1.0",
    @u06("numericVersion") val numericVersion: Long = 10,
    @u06("selectedConnection") val selectedConnection: String,
    @u06("networkId") val networkId: Long,
    @u06("supportedPermissions") val supportedPermissions: List<String>,
    @u06("permissions") val permissions: Permissions?,
    @u06("subscriptions") val subscriptions: Map<String, ContractUpdatesSubscription>
)
