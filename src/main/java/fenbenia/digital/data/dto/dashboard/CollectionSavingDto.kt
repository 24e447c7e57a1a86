/*
 * Gson payload identifying one token by contract address and token id.
 */
package fenbenia.digital.data.dto.dashboard

import com.google.gson.annotations.SerializedName

class CollectionSavingDto(
    @SerializedName("address")
    val address: String,
    @SerializedName("token_id")
    val tokenId: String
)
