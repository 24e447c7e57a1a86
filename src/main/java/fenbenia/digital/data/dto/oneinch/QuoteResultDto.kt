/*
 * Quote response with the source and target tokens. The JSON key toAmount fills toTokenAmount as a
 * string, and the key gas fills estimatedGas as a BigInteger.
 */
package fenbenia.digital.data.dto.oneinch

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class QuoteResultDto(

  @SerializedName("fromToken")
  val fromToken: OneInchTokenDto,

  @SerializedName("toToken")
  val toToken: OneInchTokenDto,

  @SerializedName("toAmount")
  val toTokenAmount: String,

  @SerializedName("gas")
  val estimatedGas: BigInteger
)
