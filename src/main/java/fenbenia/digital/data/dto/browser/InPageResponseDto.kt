package fenbenia.digital.data.dto.browser

import com.walletconnect.u06
import java.math.BigInteger

/**
 * Under JSON-RPC 2.0, id must echo the id of the request being answered.
 */
class InPageResponseDto<T>(
    @u06("id")
    val id: BigInteger,
    @u06("result")
    val result: T,
    @u06("jsonrpc")
    val jsonrpc: String = "2.0"
)
