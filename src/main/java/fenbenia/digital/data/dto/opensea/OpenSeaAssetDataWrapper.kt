/*
 * Page of AssetDto results with next and previous strings, read by Gson and also Parcelable.
 * Writing and reading follow one layout: next, previous, an int flag, then, if the list exists,
 * its size and each asset in order. Each asset is written and read by AssetDto's own parcel code.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OpenSeaAssetDataWrapper(
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("assets")
    val assets: List<AssetDto>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(next)
            writeString(previous)
            // A null list writes only the flag 0. An empty list writes 1 and then size 0, so a
            // null list and an empty list stay distinct.
            assets?.run {
                writeInt(1)
                writeInt(this.size)
                this.forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)

        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenSeaAssetDataWrapper> {
            override fun createFromParcel(parcel: Parcel): OpenSeaAssetDataWrapper {
                val next = parcel.readString()
                val previous = parcel.readString()
                var assets: MutableList<AssetDto>? = null
                // Any nonzero flag means a list follows. For example, flag 1 with size 2 reads two
                // AssetDto entries in order.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    assets = ArrayList(size)
                    repeat(size) {
                        assets.add(AssetDto.CREATOR.createFromParcel(parcel))
                    }
                }
                return OpenSeaAssetDataWrapper(next,previous, assets)
            }

            override fun newArray(size: Int): Array<OpenSeaAssetDataWrapper?> {
                return arrayOfNulls(size)
            }

        }
    }
}
