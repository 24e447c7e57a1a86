/*
 * Gson model for a JSON-RPC error reply that echoes the request id, holds an optional error and
 * defaults jsonrpc to "2.0".
 */
package fenbenia.digital.data.dto.browser

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class InPageErrorResponseDto(
    @SerializedName("id")
    val id: BigInteger,
    @SerializedName("error")
    val error: InPageErrorDto? = null,
    @SerializedName("jsonrpc")
    val jsonrpc: String = "2.0"
)
