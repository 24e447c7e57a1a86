/*
 * Describes a connected site session with its wallet address, site details, topic, network id
 * lists per key and pending requests.
 */
package fenbenia.digital.data.dto.walletConnect

data class SessionInfoDto(
    val connectedWalletsAddress: String,
    val siteUrl: String,
    val siteIcon: String,
    val siteName: String,
    val sessionTopic: String,
    val supportedNetworkIds: Map<String, List<String>>,
    val pendingRequests: List<WalletConnectRequestDto>
) {
    /**
     * Needs a non-empty address, site URL and topic, plus at least one network entry; the name and
     * icon are not checked.
     */
    fun isValid(): Boolean {
        return connectedWalletsAddress.isNotEmpty()
                && siteUrl.isNotEmpty()
                && sessionTopic.isNotEmpty()
                && supportedNetworkIds.isNotEmpty()
    }
}
