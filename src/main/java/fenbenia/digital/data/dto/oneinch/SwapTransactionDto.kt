package fenbenia.digital.data.dto.oneinch

import com.walletconnect.u06

/**
 * value, gasPrice and gas are strings here, unlike the BigInteger estimatedGas in QuoteResultDto.
 */
class SwapTransactionDto(

  @u06("from")
  val from: String,

  @u06("to")
  val to: String,

  @u06("data")
  val data: String,

  @u06("value")
  val value: String,

  @u06("gasPrice")
  val gasPrice: String,

  @u06("gas")
  val gas: String
)
