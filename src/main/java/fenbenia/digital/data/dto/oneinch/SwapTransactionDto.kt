/*
 * Transaction part of a swap result. The value, gasPrice and gas fields arrive as strings and must
 * be parsed before any numeric use.
 */
package fenbenia.digital.data.dto.oneinch

import com.google.gson.annotations.SerializedName

class SwapTransactionDto(

  @SerializedName("from")
  val from: String,

  @SerializedName("to")
  val to: String,

  @SerializedName("data")
  val data: String,

  @SerializedName("value")
  val value: String,

  @SerializedName("gasPrice")
  val gasPrice: String,

  @SerializedName("gas")
  val gas: String
)
