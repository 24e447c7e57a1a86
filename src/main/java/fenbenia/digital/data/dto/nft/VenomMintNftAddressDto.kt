package fenbenia.digital.data.dto.nft

import com.walletconnect.u06

/**
 * Nested in VenomMintNftDto.output; carries the nft value as a string.
 */
class VenomMintNftAddressDto(

  @u06("nft")
  val nft: String
)
