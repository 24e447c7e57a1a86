package fenbenia.digital.data.dto.oneinch

import com.walletconnect.u06

/**
 * Key tx maps to transaction; both token amounts stay strings for callers to parse.
 */
class SwapResultDto(

  @u06("fromToken")
  val fromToken: OneInchTokenDto,

  @u06("toToken")
  val toToken: OneInchTokenDto,

  @u06("toTokenAmount")
  val toTokenAmount: String,

  @u06("fromTokenAmount")
  val fromTokenAmount: String,

  @u06("tx")
  val transaction: SwapTransactionDto
)
