/*
 * A trait record that Gson fills from JSON and that Android can pass in a Parcel, written field by
 * field and rebuilt in the same order.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TraitDto(
    @SerializedName("trait_type")
    var type: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("display_type")
    var displayType: String? = null,

    @SerializedName("max_value")
    var maxValue: String? = null,

    @SerializedName("trait_count")
    var traitCount: Int? = null,

    @SerializedName("order")
    var order: String? = null
) : Parcelable {

    /**
     * No file descriptors are written, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, or every
     * following field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(value)
        out.writeString(displayType)
        out.writeString(maxValue)
        // Nullable Int has no direct parcel form, so a 0/1 presence flag comes first: traitCount 5
        // writes 1 then 5, while null writes only 0.
        if (traitCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(traitCount!!)
        }
        out.writeString(order)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TraitDto> = object : Parcelable.Creator<TraitDto> {
            // Kotlin evaluates constructor arguments left to right, so the reads follow the write
            // order; the flag read decides whether a second int is read.
            override fun createFromParcel(parcel: Parcel): TraitDto {
                return TraitDto(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            // Slots start null and are filled by the framework.
            override fun newArray(size: Int): Array<TraitDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
