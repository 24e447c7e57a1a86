package fenbenia.digital.data.dto.oneinch

import com.walletconnect.u06

/**
 * Holds the spender address as a single string.
 */
class SpenderDto(

  @u06("address")
  val address: String
)
