/*
 * Gson-mapped request body that carries a timestamp, an address and an integer nonce.
 */
package fenbenia.digital.data.dto.nft

import com.google.gson.annotations.SerializedName

class MintRequestDto(

  @SerializedName("timestamp")
  val timestamp: Long,

  @SerializedName("address")
  val address: String,

  @SerializedName("nonce")
  val nonce: Int
)
