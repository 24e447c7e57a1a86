/*
 * Parcelable bundle of external message parameters: a target address, ABI, method, input, public
 * key, optional stateInit and overrides, and a local flag. writeToParcel writes fields in a fixed
 * order and createFromParcel reads them back in that same order, so adding or reordering a field
 * needs both changed together. The nullable flag and balance are each prefixed by a presence int.
 */
package fenbenia.digital.data.dto.browser.params.venom

import android.os.Parcel
import android.os.Parcelable

class VenomExternalMessageParams(
    val toAddress: String,
    val disableSignatureCheck: Boolean?,
    val overrideBalance: Long?,
    val isLocal: Boolean,
    val method: String,
    val stateInit: String?,
    val input: String,
    val publicKey: String,
    val abi: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(toAddress)

        // Null writes only 0; a value writes 1 and then 1 or 0, two ints in all.
        disableSignatureCheck?.run {
            out.writeInt(1)
            out.writeInt(if (this) 1 else 0)
        } ?: run { out.writeInt(0) }

        // A presence int, then the long only when set; e.g. 500 writes 1 and then 500.
        overrideBalance?.run {
            out.writeInt(1)
            out.writeLong(this)
        } ?: run { out.writeInt(0) }

        out.writeInt(if (isLocal) 1 else 0)
        out.writeString(method)
        // writeString accepts null, so stateInit is written directly and read back as nullable.
        out.writeString(stateInit)
        out.writeString(input)
        out.writeString(publicKey)
        out.writeString(abi)
    }

    companion object CREATOR : Parcelable.Creator<VenomExternalMessageParams> {
        override fun createFromParcel(parcel: Parcel): VenomExternalMessageParams {
            // Non-null fields use !!, so a parcel holding null in one of them throws on reading.
            val toAddress = parcel.readString()!!

            // A 0 flag means no value was written, so the next read belongs to the following
            // field.
            val disableSignatureCheck: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val overrideBalance: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

            val isLocal = parcel.readInt() != 0
            val method: String = parcel.readString()!!
            val stateInit: String? = parcel.readString()
            val input: String = parcel.readString()!!
            val publicKey: String = parcel.readString()!!
            val abi: String = parcel.readString()!!

            return VenomExternalMessageParams(
                toAddress = toAddress,
                disableSignatureCheck = disableSignatureCheck,
                overrideBalance = overrideBalance,
                isLocal = isLocal,
                method = method,
                stateInit = stateInit,
                input = input,
                publicKey = publicKey,
                abi = abi
            )
        }

        override fun newArray(size: Int): Array<VenomExternalMessageParams?> {
            return arrayOfNulls(size)
        }
    }
}
