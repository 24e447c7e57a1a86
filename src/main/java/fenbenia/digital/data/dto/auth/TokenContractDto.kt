/*
 * Describes one token contract as Gson maps it from JSON, and lets it pass between Android
 * components as a Parcelable. writeToParcel and the CREATOR companion must agree on field order.
 * Strings and BigDecimal values go in declaration order, and the nested links and market data
 * objects each get an int presence flag first. Equality compares address, name and symbol, while
 * hashing uses the address alone.
 */
package fenbenia.digital.data.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TokenContractDto(
    @SerializedName("address") val tokenAddress: String,
    @SerializedName("balance") val balance: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("decimals") val decimals: BigDecimal = BigDecimal("18"),
    @SerializedName("coingecko_id") val coingeckoId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("links") val links: ContractLinksDto? = null,
    @SerializedName("market_data") val marketData: ContractMarketDataDto? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("symbol") val symbol: String? = null
) : Parcelable {

    /**
     * This is not a constructor property, so equals, hashCode, copy and the parcel all leave it
     * out, and a copy rebuilt from a parcel comes back false.
     */
    var isCustom: Boolean = false

    // Two contracts are the same token when address, name and symbol match; hashCode uses the address only.
    override fun equals(other: Any?): Boolean {
        if (other !is TokenContractDto) {
            return false
        } else {
            if (tokenAddress == other.tokenAddress) {
                // The comparison is case-sensitive because ignoreCase is false, and the nullable
                // String equals extension counts two null names or two null symbols as equal.
                if (name.equals(other.name, false) && symbol.equals(other.symbol, false)) {
                    return true
                }

            }
            return false
        }

    }

    /**
     * Equal objects already share an address, so they always hash alike, which hash-based sets and
     * maps need.
     */
    override fun hashCode(): Int {
        return tokenAddress.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so adding or moving a field in
     * only one of them shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.apply {
            writeString(tokenAddress)
            writeSerializable(balance)
            writeSerializable(decimals)
            writeString(coingeckoId)
            writeString(description)
            writeString(icon)
            writeString(id)
            // A flag of 0 means the value is absent and 1 means the nested object's own fields
            // follow; createFromParcel reads this int before it decides whether to call the nested
            // CREATOR.
            if (links == null){
                writeInt(0)
            } else {
                writeInt(1)
                links.writeToParcel(out, flag)
            }
            if (marketData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                marketData.writeToParcel(out, flag)
            }
            writeString(name)
            writeString(network)
            writeString(position)
            writeString(symbol)
        }
    }

    companion object CREATOR : Parcelable.Creator<TokenContractDto> {
        override fun createFromParcel(parcel: Parcel): TokenContractDto {
            // Kotlin evaluates named arguments in the order they are written, and that order keeps
            // each read in step with writeToParcel.
            return TokenContractDto(
                tokenAddress = parcel.readString()!!,
                balance = parcel.readSerializable() as BigDecimal?,
                decimals = parcel.readSerializable() as BigDecimal,
                coingeckoId = parcel.readString(),
                description = parcel.readString(),
                icon = parcel.readString(),
                id = parcel.readString(),
                links = if (parcel.readInt() == 0) null else ContractLinksDto.CREATOR.createFromParcel(parcel),
                marketData = if (parcel.readInt() == 0) null else ContractMarketDataDto.CREATOR.createFromParcel(parcel),
                name = parcel.readString(),
                network = parcel.readString(),
                position = parcel.readString(),
                symbol= parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TokenContractDto?> = arrayOfNulls(size)

    }
}
