/*
 * Gson body wrapping a list of token identifiers under the nfts key.
 */
package fenbenia.digital.data.dto.dashboard

import com.google.gson.annotations.SerializedName

class NftsWrapperDto(
    @SerializedName("nfts")
    val nfts: List<CollectionSavingDto>
)
