/*
 * Gson model that reads only the id, jsonrpc version and method name of an incoming JSON-RPC
 * request.
 */
package fenbenia.digital.data.dto.browser

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class InPageRequestDto(
    @SerializedName("id")
    val id: BigInteger,
    @SerializedName("jsonrpc")
    val jsonrpc: String,
    @SerializedName("method")
    val method: String
)
