/*
 * Inner object of VenomMintNftDto, with its single string read from the JSON key nft.
 */
package fenbenia.digital.data.dto.nft

import com.google.gson.annotations.SerializedName

class VenomMintNftAddressDto(

  @SerializedName("nft")
  val nft: String
)
