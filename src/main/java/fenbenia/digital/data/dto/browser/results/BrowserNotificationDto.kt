/*
 * Gson-serialized JSON-RPC notification envelope whose params take any payload type, with jsonrpc
 * defaulting to "2.0".
 */
package fenbenia.digital.data.dto.browser.results

import com.google.gson.annotations.SerializedName

class BrowserNotificationDto<T>(
    @SerializedName("method") val method: String,
    @SerializedName("params") val params: T,
    @SerializedName("jsonrpc") val jsonrpc: String = "2.0"
)
