/*
 * Gson model of a wallet collection and its NftDto list; every field is nullable.
 */
package fenbenia.digital.data.dto.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Only isHidden and itemType can be reassigned after parsing, and itemType uses a camelCase key
 * unlike the snake_case ones.
 */
class WalletCollectionDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("wallet_id")
    val walletId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("hidden")
    var isHidden: Boolean?,
    @SerializedName("nfts")
    val nfts: List<NftDto>?,
    @SerializedName("itemType")
    var itemType: Int?
)
