/*
 * Generic Gson model for a JSON-RPC success reply that echoes the request id, wraps a result of
 * type T and defaults jsonrpc to "2.0".
 */
package fenbenia.digital.data.dto.browser

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class InPageResponseDto<T>(
    @SerializedName("id")
    val id: BigInteger,
    @SerializedName("result")
    val result: T,
    @SerializedName("jsonrpc")
    val jsonrpc: String = "2.0"
)
