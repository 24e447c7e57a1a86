/*
 * Gson maps a backup in the older layout onto this: time, iv and key strings beside one primary
 * wallet and a list of imported wallets.
 */
package fenbenia.digital.data.dto.backups

import com.google.gson.annotations.SerializedName

data class OldDriveBackupDto(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("iv")
    val iv: String,
    @SerializedName("key")
    val publicKey: String,
    @SerializedName("pkey_encoded")
    val privateKey: String,
    @SerializedName("primary")
    val primaryWallet: OldDriveWalletDto,
    @SerializedName("imported")
    val imported: List<OldDriveWalletDto>
)
