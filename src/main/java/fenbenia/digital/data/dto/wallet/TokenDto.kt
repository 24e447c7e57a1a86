/*
 * Describes a wallet token parsed by Gson; decimals and balance are kept as strings. Price, logo
 * and custom fields are mutable so they can be filled in after parsing. Identity is overridden:
 * equality compares address, name and symbol, while the hash uses only the address.
 */
package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TokenDto(

    @SerializedName("token_address")
    val tokenAddress: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("symbol")
    val symbol: String?,

    @SerializedName("thumbnail")
    val thumbnail: String?,

    @SerializedName("decimals")
    val decimals: String?,

    @SerializedName("balance")
    val balance: String?,

    @SerializedName("coefficientUsd")
    var coefficientUsd: BigDecimal? = null,

    @SerializedName("price24")
    var priceChange24h: BigDecimal? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("isCustom")
    var isCustom: Boolean,

    @SerializedName("coingeckoId")
    val coingeckoId: String? = null,
) {

    /**
     * Declared in the body rather than the constructor, so copy() resets it to false, and it is
     * left out of toString and equality.
     */
    var isHidden: Boolean = false

    /**
     * Balance, prices and flags are ignored here, so two tokens with the same address, name and
     * symbol but different balances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TokenDto

        if (tokenAddress != other.tokenAddress) return false
        if (name != other.name) return false
        if (symbol != other.symbol) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing the address alone keeps equal tokens on equal hashes, because equality requires
        // matching addresses. Tokens that share an address but differ in name collide, yet stay
        // distinct.
        return tokenAddress.hashCode()
    }
}
