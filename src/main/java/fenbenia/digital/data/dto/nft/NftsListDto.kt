package fenbenia.digital.data.dto.nft

import com.walletconnect.u06

/**
 * Holds the nfts list as plain strings; the property is declared non-null.
 */
class NftsListDto(

  @u06("nfts")
  val nfts: List<String>
)
