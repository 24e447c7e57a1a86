/*
 * Token metadata shared by quote and swap results. The JSON key logoURI fills logo, and isNative
 * is derived from the tags list.
 */
package fenbenia.digital.data.dto.oneinch

import com.google.gson.annotations.SerializedName

class OneInchTokenDto(

  @SerializedName("symbol")
  val symbol: String = "",

  @SerializedName("name")
  val name: String = "",

  @SerializedName("address")
  val address: String = "",

  @SerializedName("decimals")
  val decimals: Int = 0,

  @SerializedName("logoURI")
  val logo: String = "",

  @SerializedName("tags")
  val tags: List<String> = emptyList()
) {

  /**
   * True only when tags contains the exact, case-sensitive entry native, so an empty tags list
   * gives false.
   */
  val isNative: Boolean
    get() = tags.contains("native")
}
