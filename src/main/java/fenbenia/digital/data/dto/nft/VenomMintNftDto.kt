/*
 * Response wrapper whose output object may be absent from the JSON, so callers must handle a null
 * output.
 */
package fenbenia.digital.data.dto.nft

import com.google.gson.annotations.SerializedName

class VenomMintNftDto(

  @SerializedName("output")
  val output: VenomMintNftAddressDto?
)
