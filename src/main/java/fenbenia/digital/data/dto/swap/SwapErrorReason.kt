/*
 * Closed set of swap failure causes; only approval failures carry the token symbol.
 */
package fenbenia.digital.data.dto.swap

sealed class SwapErrorReason {
    data class ApproveFailed(val symbol: String) : SwapErrorReason()
    object SwapFailed : SwapErrorReason()
    object ApiError : SwapErrorReason()
}
