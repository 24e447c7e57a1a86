/*
 * Gson maps one wallet from the older backup layout onto this, with its name, network, address and
 * encoded seed.
 */
package fenbenia.digital.data.dto.backups

import com.google.gson.annotations.SerializedName

data class OldDriveWalletDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("network")
    val network: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("seed_encoded")
    val seedEncoded: String
) {
    // Wallets are identified by name, network and address; the seed is not compared.
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is OldDriveWalletDto) {
            this.name == other.name && this.network == other.network && this.address == other.address
        } else {
            false
        }
    }

    /**
     * Hashes exactly the fields equals compares, so wallets that differ only in seed land together
     * and a HashSet keeps just one.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + network.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }
}
