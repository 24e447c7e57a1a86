/*
 * Gson maps one wallet entry onto this: a creation-time string and a data string.
 */
package fenbenia.digital.data.dto.backups

import com.google.gson.annotations.SerializedName

data class DriveWalletDto(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("data")
    val data: String
)
