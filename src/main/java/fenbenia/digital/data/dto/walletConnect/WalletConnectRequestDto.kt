/*
 * Carries one site request with its method, params string, topic, numeric id, chain id and wallet
 * address.
 */
package fenbenia.digital.data.dto.walletConnect

class WalletConnectRequestDto(
    val siteUrl: String,
    val params: String,
    val requestTopic: String,
    val method: String,
    val requestId: Long,
    val chainId: String,
    val walletAddress: String,
)
