package fenbenia.digital.data.dto.nft

import com.walletconnect.u06

/**
 * Carries a timestamp, an address and an integer nonce for a mint request.
 */
class MintRequestDto(

  @u06("timestamp")
  val timestamp: Long,

  @u06("address")
  val address: String,

  @u06("nonce")
  val nonce: Int
)
