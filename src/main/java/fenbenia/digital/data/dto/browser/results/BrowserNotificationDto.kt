package fenbenia.digital.data.dto.browser.results

import com.walletconnect.u06

/**
 * JSON-RPC style notification with no id field; jsonrpc defaults to "2.0" and params can be any
 * type.
 */
class BrowserNotificationDto<T>(
    @u06("method") val method: String,
    @u06("params") val params: T,
    @u06("jsonrpc") val jsonrpc: String = "2.0"
)
