/*
 * Transaction fields data, gasPrice, to and value, all held as strings, so callers must parse any
 * numeric ones.
 */
package fenbenia.digital.data.dto.oneinch

import com.google.gson.annotations.SerializedName

class ApprovedTransactionDto(

  @SerializedName("data")
  val data: String,

  @SerializedName("gasPrice")
  val gasPrice: String,

  @SerializedName("to")
  val to: String,

  @SerializedName("value")
  val value: String
)
