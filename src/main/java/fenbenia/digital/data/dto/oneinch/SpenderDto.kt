/*
 * Response that holds a single spender address string, read from the JSON key address.
 */
package fenbenia.digital.data.dto.oneinch

import com.google.gson.annotations.SerializedName

class SpenderDto(

  @SerializedName("address")
  val address: String
)
