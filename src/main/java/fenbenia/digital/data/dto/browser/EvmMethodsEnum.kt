/*
 * Maps method names that web pages send over JSON-RPC to enum entries, each flagged as restricted
 * or not; fromString resolves an incoming name to an entry.
 */
package fenbenia.digital.data.dto.browser

enum class EvmMethodsEnum(
    val method: String,
    val isRestricted: Boolean,
) {
    GET_STATE("fenbenia_getState", false),
    ETH_REQUEST_ACCOUNTS("eth_requestAccounts", false),
    WALLET_REQUEST_PERMISSIONS("wallet_requestPermissions", false),
    WALLET_GET_PERMISSIONS("wallet_getPermissions", false),
    ADD_ETH_CHAIN("wallet_addEthereumChain", false),
    SWITCH_ETH_CHAIN("wallet_switchEthereumChain", false),
    WALLET_WATCH_ASSET("wallet_watchAsset", false),
    ETH_ACCOUNTS("eth_accounts", false),
    ETH_COINBASE("eth_coinbase", false),
    NET_VERSION("net_version", false),
    ETH_CHAIN_ID("eth_chainId", false),

    /**
     * Only the two signing methods and eth_sendTransaction carry true; every other entry, NONE
     * included, is unrestricted.
     */
    PERSONAL_SIGN("personal_sign", true),
    SIGN_TYPED_DATA("eth_signTypedData_v4", true),

    ETH_SEND_TRANSACTION("eth_sendTransaction", true),

    NONE("", false);

    companion object {
        /**
         * Compares names in declaration order and ignores case, so "ETH_CHAINID" gives
         * ETH_CHAIN_ID; any unmatched name gives NONE, never null.
         */
        fun fromString(method: String) = values().firstOrNull { it.method.equals(method, true) } ?: NONE
    }
}
