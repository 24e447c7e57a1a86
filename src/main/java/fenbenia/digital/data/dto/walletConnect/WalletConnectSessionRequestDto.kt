/*
 * Carries a site's session proposal: the proposer public key, the required and optional methods,
 * events and chains, each as lists under string keys, and the site URL.
 */
package fenbenia.digital.data.dto.walletConnect

class WalletConnectSessionRequestDto(

    val proposerPublicKey: String,
    val requiredMethods: Map<String, List<String>>,
    val requiredEvents: Map<String, List<String>>,
    val requiredChains: Map<String, List<String>>,
    val optionalMethods: Map<String, List<String>>,
    val optionalEvents: Map<String, List<String>>,
    val optionalChains: Map<String, List<String>>,
    val siteUrl: String
)
