/*
 * Generic JSON-RPC request envelope for Gson; the params type varies per method, and jsonrpc
 * defaults to 2.0.
 */
package fenbenia.digital.data.dto.browser.walletConnect

import com.google.gson.annotations.SerializedName

class WalletConnectProxyDto<T>(
    @SerializedName("method")
    val method: String,
    @SerializedName("params")
    val params: T,
    @SerializedName("id")
    val id: Long,
    @SerializedName("jsonrpc")
    val jsonrpc: String = "2.0"
)
