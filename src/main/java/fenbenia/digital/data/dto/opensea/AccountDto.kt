/*
 * Holds an account's Gson-mapped JSON fields: user, profile image URL, address and config. It has
 * no Parcel support.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName

class AccountDto(
    @SerializedName("user") var user : UserDto? = null,
    @SerializedName("profile_img_url") var profileImgUrl : String? = null,
    @SerializedName("address") var address : String? = null,
    @SerializedName("config") var config : String? = null
)
