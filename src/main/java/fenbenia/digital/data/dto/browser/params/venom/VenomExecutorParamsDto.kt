/*
 * Parcelable holder of an optional disableSignatureCheck flag. writeToParcel and createFromParcel
 * must agree on one layout: a presence int, 0 for null or 1 for set, followed by the value as 0 or
 * 1 only when set.
 */
package fenbenia.digital.data.dto.browser.params.venom

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VenomExecutorParamsDto(
    @SerializedName("disableSignatureCheck")
    val disableSignatureCheck: Boolean?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // True writes 1,1, false writes 1,0 and null writes a single 0, so the reader consumes one
        // or two ints.
        disableSignatureCheck?.run {
            out.writeInt(1)
            out.writeInt(if (this) 1 else 0)
        } ?: run { out.writeInt(0) }
    }

    companion object CREATOR : Parcelable.Creator<VenomExecutorParamsDto> {
        override fun createFromParcel(parcel: Parcel): VenomExecutorParamsDto {
            val disableSignatureCheck: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return VenomExecutorParamsDto(disableSignatureCheck)
        }

        override fun newArray(size: Int): Array<VenomExecutorParamsDto?> {
            return arrayOfNulls(size)
        }
    }
}
