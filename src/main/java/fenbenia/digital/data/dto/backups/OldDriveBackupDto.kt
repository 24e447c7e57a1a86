package fenbenia.digital.data.dto.backups

import kotlinx.serialization.SerialName

/**
 * Keys differ from property names: "key" fills publicKey, "pkey_encoded" fills privateKey.
 */
data class OldDriveBackupDto(
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
    @SerialName("iv")
    val iv: String,
    @SerialName("key")
    val publicKey: String,
    @SerialName("pkey_encoded")
    val privateKey: String,
    @SerialName("primary")
    val primaryWallet: OldDriveWalletDto,
    @SerialName("imported")
    val imported: List<OldDriveWalletDto>
)
