package fenbenia.digital.data.dto.dashboard

import com.walletconnect.u06

/**
 * Every field may be null; isHidden and itemType are var, so they can change after construction.
 */
class WalletCollectionDto(
    @u06("id")
    val id: String?,
    @u06("user_id")
    val userId: String?,
    @u06("wallet_id")
    val walletId: String?,
    @u06("name")
    val name: String?,
    @u06("hidden")
    var isHidden: Boolean?,
    @u06("nfts")
    val nfts: List<NftDto>?,
    @u06("itemType")
    var itemType: Int?
)
