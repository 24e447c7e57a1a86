/*
 * A user record holding only a username, filled by Gson from JSON and passed between Android
 * components as a Parcel.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserDto(
    @SerializedName("username")
    var username: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel carries just this one string, which may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDto> = object : Parcelable.Creator<UserDto> {
            // Reads back the single string written by writeToParcel.
            override fun createFromParcel(parcel: Parcel): UserDto {
                return UserDto(
                    parcel.readString()
                )
            }

            // Returns an array of the requested size, all slots null.
            override fun newArray(size: Int): Array<UserDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
