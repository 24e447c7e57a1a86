package fenbenia.digital.data.dto.oneinch

import com.walletconnect.u06

class OneInchTokenDto(

  @u06("symbol")
  val symbol: String = "",

  @u06("name")
  val name: String = "",

  @u06("address")
  val address: String = "",

  @u06("decimals")
  val decimals: Int = 0,

  @u06("logoURI")
  val logo: String = "",

  @u06("tags")
  val tags: List<String> = emptyList()
) {

  /**
   * Exact, case-sensitive match on the "native" tag; an empty tags list gives false.
   */
  val isNative: Boolean
    get() = tags.contains("native")
}
