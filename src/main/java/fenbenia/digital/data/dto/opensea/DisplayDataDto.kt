/*
 * Holds a card display style and a list of image strings from JSON, and parcels them as a nullable
 * string followed by a string list.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DisplayDataDto(
    @SerializedName("card_display_style") var cardDisplayStyle: String? = null,
    @SerializedName("images") var images: ArrayList<String> = arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardDisplayStyle)
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayDataDto> {
        override fun createFromParcel(parcel: Parcel): DisplayDataDto {
            return DisplayDataDto(parcel)
        }

        override fun newArray(size: Int): Array<DisplayDataDto?> {
            return arrayOfNulls(size)
        }
    }
}
