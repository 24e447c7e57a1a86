package fenbenia.digital.data.dto.nft

import com.walletconnect.u06

/**
 * output is nullable, so callers must handle a reply without an nft address.
 */
class VenomMintNftDto(

  @u06("output")
  val output: VenomMintNftAddressDto?
)
