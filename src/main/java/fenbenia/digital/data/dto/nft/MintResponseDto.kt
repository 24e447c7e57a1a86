package fenbenia.digital.data.dto.nft

import com.walletconnect.u06

/**
 * Two non-null strings, hi and lo, returned for a mint request.
 */
class MintResponseDto(

  @u06("hi")
  val hi: String,

  @u06("lo")
  val lo: String
)
