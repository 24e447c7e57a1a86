package fenbenia.digital.data.dto.oneinch

import com.walletconnect.u06
import java.math.BigInteger

/**
 * Key toAmount maps to toTokenAmount and gas to estimatedGas, so property names differ from keys.
 */
class QuoteResultDto(

  @u06("fromToken")
  val fromToken: OneInchTokenDto,

  @u06("toToken")
  val toToken: OneInchTokenDto,

  @u06("toAmount")
  val toTokenAmount: String,

  @u06("gas")
  val estimatedGas: BigInteger
)
