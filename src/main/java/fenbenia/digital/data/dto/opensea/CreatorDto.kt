/*
 * Carries a creator's user, profile image URL, address and config from JSON and round-trips them
 * through a Parcel. The Parcel constructor must read in the same order that writeToParcel writes.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CreatorDto(
    @SerializedName("user") var user: UserDto? = UserDto(),
    @SerializedName("profile_img_url") var profileImgUrl: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("config") var config: String? = null,
) : Parcelable {
    /**
     * A leading 0 means the user was written as null, so the rebuilt copy keeps a null user rather
     * than the UserDto() default.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserDto.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The user is preceded by a presence flag: 0 for null, 1 otherwise
        val user = this.user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        parcel.writeString(profileImgUrl)
        parcel.writeString(address)
        parcel.writeString(config)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * AssetDto rebuilds its nested creator through this CREATOR, after reading its own presence
     * flag for it.
     */
    companion object CREATOR : Parcelable.Creator<CreatorDto> {
        override fun createFromParcel(parcel: Parcel): CreatorDto {
            return CreatorDto(parcel)
        }

        override fun newArray(size: Int): Array<CreatorDto?> {
            return arrayOfNulls(size)
        }
    }
}
