package fenbenia.digital.data.dto.browser

import com.walletconnect.u06
import java.math.BigInteger

/**
 * id is a BigInteger, so ids beyond the Long range are kept whole.
 */
class InPageRequestDto(
    @u06("id")
    val id: BigInteger,
    @u06("jsonrpc")
    val jsonrpc: String,
    @u06("method")
    val method: String
)
