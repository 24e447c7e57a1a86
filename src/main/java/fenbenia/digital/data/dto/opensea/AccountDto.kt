package fenbenia.digital.data.dto.opensea

import com.walletconnect.u06

/**
 * Unlike CreatorDto, this class is not parcelable and its user defaults to null.
 */
class AccountDto(
    @u06("user") var user : UserDto? = null,
    @u06("profile_img_url") var profileImgUrl : String? = null,
    @u06("address") var address : String? = null,
    @u06("config") var config : String? = null
)
