/*
 * Describes one wallet record; every field is nullable and defaults to null, so missing JSON keys
 * leave nulls.
 */
package fenbenia.digital.data.dto.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ApiWalletDto @JvmOverloads constructor(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("network")
    val network: String? = null,
    @SerializedName("derivation_path")
    val derivationPath: String? = null,
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("synced_block")
    val syncedBlock: Int? = null,
    @SerializedName("main_wallet_name")
    val mainWalletName: String? = null
)
