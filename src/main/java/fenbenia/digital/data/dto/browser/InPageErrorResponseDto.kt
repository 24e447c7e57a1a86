package fenbenia.digital.data.dto.browser

import com.walletconnect.u06
import java.math.BigInteger

/**
 * error may stay null. jsonrpc defaults to "2.0", so callers set only id and error.
 */
class InPageErrorResponseDto(
    @u06("id")
    val id: BigInteger,
    @u06("error")
    val error: InPageErrorDto? = null,
    @u06("jsonrpc")
    val jsonrpc: String = "2.0"
)
