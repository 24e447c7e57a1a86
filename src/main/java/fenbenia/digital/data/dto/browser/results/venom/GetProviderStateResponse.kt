/*
 * Provider state reply: version defaults to "1.0" with numericVersion 10, plus the selected
 * connection, network id, supported permission names, nullable granted Permissions, and
 * subscriptions keyed by string.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class GetProviderStateResponse(
    @SerializedName("version") val version: String = "1.0",
    @SerializedName("numericVersion") val numericVersion: Long = 10,
    @SerializedName("selectedConnection") val selectedConnection: String,
    @SerializedName("networkId") val networkId: Long,
    @SerializedName("supportedPermissions") val supportedPermissions: List<String>,
    @SerializedName("permissions") val permissions: Permissions?,
    @SerializedName("subscriptions") val subscriptions: Map<String, ContractUpdatesSubscription>
)
