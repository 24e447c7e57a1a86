package fenbenia.digital.data.dto.browser.walletConnect

import com.walletconnect.u06

/**
 * Callers pass method, params and id; jsonrpc defaults to "2.0", and params' type varies per call.
 */
class WalletConnectProxyDto<T>(
    @u06("method")
    val method: String,
    @u06("params")
    val params: T,
    @u06("id")
    val id: Long,
    @u06("jsonrpc")
    val jsonrpc: String = "2.0"
)
