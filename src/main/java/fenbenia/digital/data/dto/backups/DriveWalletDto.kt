package fenbenia.digital.data.dto.backups

import kotlinx.serialization.SerialName

/**
 * createdAt stays a raw string; it is not parsed here.
 */
data class DriveWalletDto(
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("data")
    val data: String
)
