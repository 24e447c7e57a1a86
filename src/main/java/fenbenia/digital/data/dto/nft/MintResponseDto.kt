/*
 * Gson-mapped response that holds two string fields, read from the JSON keys hi and lo.
 */
package fenbenia.digital.data.dto.nft

import com.google.gson.annotations.SerializedName

class MintResponseDto(

  @SerializedName("hi")
  val hi: String,

  @SerializedName("lo")
  val lo: String
)
