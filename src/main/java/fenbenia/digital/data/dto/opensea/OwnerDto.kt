/*
 * Owner record read by Gson and also Parcelable. The parcel holds an int flag for user, then the
 * user's data when present, then profileImgUrl, address and config, and CREATOR reads them back in
 * that order.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OwnerDto(

    @SerializedName("user")
    var user: UserDto? = UserDto(),

    @SerializedName("profile_img_url")
    var profileImgUrl: String? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("config")
    var config:String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // user defaults to a fresh UserDto but can still be set to null. In that case only the
            // flag 0 is written and no user data follows.
            user?.run {
                writeInt(1)
                this.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            writeString(profileImgUrl)
            writeString(address)
            writeString(config)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OwnerDto> {

            override fun createFromParcel(parcel: Parcel): OwnerDto {
                val user =
                    when (parcel.readInt()) {
                        // Only 0 means null; any other flag value reads a UserDto from the parcel.
                        0 -> null
                        else -> UserDto.CREATOR.createFromParcel(parcel)
                    }
                return OwnerDto(
                    user,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<OwnerDto?> = arrayOfNulls(size = size)
        }
    }
}
