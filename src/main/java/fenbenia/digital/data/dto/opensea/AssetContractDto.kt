/*
 * Carries an OpenSea asset contract's address, name, schema name and image URL. Gson fills it from
 * JSON by the serialized names, and it moves between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel handle the four strings in one fixed order, so both
 * sides must list them alike.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AssetContractDto(
    @SerializedName("address") var address: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("schema_name") var schemaName: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Any of the four fields may be null, and the reading side gets it back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(name)
        out.writeString(schemaName)
        out.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetContractDto> = object : Parcelable.Creator<AssetContractDto> {
            override fun createFromParcel(parcel: Parcel): AssetContractDto = AssetContractDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<AssetContractDto?> = arrayOfNulls(size)
        }
    }
}
