package fenbenia.digital.data.dto.oneinch

import com.walletconnect.u06

/**
 * Every field, gasPrice and value included, stays a string for callers to convert.
 */
class ApprovedTransactionDto(

  @u06("data")
  val data: String,

  @u06("gasPrice")
  val gasPrice: String,

  @u06("to")
  val to: String,

  @u06("value")
  val value: String
)
