package fenbenia.digital.data.dto.backups

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName

@Parcelize
data class DriveAccountDto(
    @SerialName("key")
    val key: String,
    @SerialName("pkey")
    val pkey: String,
    @SerialName("iv")
    val iv: ByteArray,
    @SerialName("auth_file")
    val authFile: String,
) : Parcelable  {

    /**
     * Written by hand because iv is a ByteArray: it is compared by content, not by array
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DriveAccountDto) return false

        if (key != other.key) return false
        if (pkey != other.pkey) return false
        if (!iv.contentEquals(other.iv)) return false
        if (authFile != other.authFile) return false

        return true
    }

    /**
     * Must agree with equals, so iv is hashed by content and equal accounts land in the same
     * bucket.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + pkey.hashCode()
        result = 31 * result + iv.contentHashCode()
        result = 31 * result + authFile.hashCode()
        return result
    }
}
