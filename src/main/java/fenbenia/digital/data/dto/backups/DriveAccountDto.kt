/*
 * Carries a Drive account's key strings, IV bytes and auth file, read from JSON by Gson and passed
 * between Android components as a Parcelable, with equals and hashCode comparing the IV by
 * content.
 */
package fenbenia.digital.data.dto.backups

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DriveAccountDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("pkey")
    val pkey: String,
    @SerializedName("iv")
    val iv: ByteArray,
    @SerializedName("auth_file")
    val authFile: String,
) : Parcelable  {

    override fun describeContents(): Int = 0

    /**
     * Writes key, pkey, iv, authFile in that order; any new field must be written and read at the
     * same position.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(key)
        out.writeString(pkey)
        out.writeByteArray(iv)
        out.writeString(authFile)
    }

    companion object CREATOR : Parcelable.Creator<DriveAccountDto> {
        // Read in the order writeToParcel writes.
        override fun createFromParcel(parcel: Parcel): DriveAccountDto =
            DriveAccountDto(parcel.readString()!!, parcel.readString()!!, parcel.createByteArray()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<DriveAccountDto?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DriveAccountDto) return false

        if (key != other.key) return false
        if (pkey != other.pkey) return false
        // A default data class would compare the ByteArray by reference, so copies with equal IV
        // bytes would differ.
        if (!iv.contentEquals(other.iv)) return false
        if (authFile != other.authFile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + pkey.hashCode()
        // contentHashCode keeps the hash consistent with the content-based equals.
        result = 31 * result + iv.contentHashCode()
        result = 31 * result + authFile.hashCode()
        return result
    }
}
