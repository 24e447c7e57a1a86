/*
 * Swap response with both tokens and both amounts as strings. The transaction to send comes from
 * the tx key, and the JSON key here is toTokenAmount, unlike the quote's toAmount.
 */
package fenbenia.digital.data.dto.oneinch

import com.google.gson.annotations.SerializedName

class SwapResultDto(

  @SerializedName("fromToken")
  val fromToken: OneInchTokenDto,

  @SerializedName("toToken")
  val toToken: OneInchTokenDto,

  @SerializedName("toTokenAmount")
  val toTokenAmount: String,

  @SerializedName("fromTokenAmount")
  val fromTokenAmount: String,

  @SerializedName("tx")
  val transaction: SwapTransactionDto
)
