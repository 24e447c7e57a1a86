/*
 * One protocol entry with a name, an integer part and two token addresses. Because every parameter
 * has a default, missing JSON keys keep those defaults.
 */
package fenbenia.digital.data.dto.oneinch

import com.google.gson.annotations.SerializedName

class OneInchProtocolDto(

  @SerializedName("name")
  val name: String = "",

  @SerializedName("part")
  val part: Int = 0,

  @SerializedName("fromTokenAddress")
  val fromTokenAddress: String = "",

  @SerializedName("toTokenAddress")
  val toTokenAddress: String = ""
)
