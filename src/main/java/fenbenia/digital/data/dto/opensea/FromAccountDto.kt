/*
 * Gson model for an account in event data: a nested UserDto plus image URL, address and config
 * strings.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName

class FromAccountDto(
    @SerializedName("user")
    var user: UserDto? = null,

    @SerializedName("profile_img_url")
    var profileImageUrl: String? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("config")
    var config: String? = null,
)
