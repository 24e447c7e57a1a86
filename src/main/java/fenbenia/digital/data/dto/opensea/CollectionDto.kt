/*
 * Carries an OpenSea collection's image URL, name, payout address, description and slug, filled by
 * Gson from the serialized names and passed between Android components as a Parcelable.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CollectionDto(
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("payout_address") var payoutAddress: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("slug") var slug: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order of createFromParcel, whose arguments follow the
     * constructor's. Swapping two lines, say name and slug, would silently swap those fields after
     * a round trip, and nulls pass through unchanged.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(name)
        out.writeString(payoutAddress)
        out.writeString(description)
        out.writeString(slug)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionDto> = object : Parcelable.Creator<CollectionDto> {
            override fun createFromParcel(parcel: Parcel): CollectionDto = CollectionDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<CollectionDto?> = arrayOfNulls(size)
        }
    }
}
