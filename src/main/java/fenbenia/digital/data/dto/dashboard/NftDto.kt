/*
 * One NFT within a wallet collection as parsed by Gson; every field is nullable, so absent keys
 * stay null.
 */
package fenbenia.digital.data.dto.dashboard

import com.google.gson.annotations.SerializedName

class NftDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("token_id")
    val tokenId: String?
)
