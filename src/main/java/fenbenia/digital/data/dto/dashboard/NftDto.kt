package fenbenia.digital.data.dto.dashboard

import com.walletconnect.u06

/**
 * Every field is nullable, so readers must handle each one being null.
 */
class NftDto(
    @u06("id")
    val id: String?,
    @u06("name")
    val name: String?,
    @u06("address")
    val address: String?,
    @u06("token_id")
    val tokenId: String?
)
