/*
 * Gson-mapped response that wraps a list of strings under the JSON key nfts.
 */
package fenbenia.digital.data.dto.nft

import com.google.gson.annotations.SerializedName

class NftsListDto(

  @SerializedName("nfts")
  val nfts: List<String>
)
