/*
 * Holds one wallet's coin balance, prices, key material and token list as a list item that can
 * travel through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so adding or moving a field means
 * changing both together. equals compares every constructor field and then the tokens pairwise in
 * order, while hashCode mixes only three of those fields. totalValueUsd adds each token's USD
 * value to the coin's own valueUsd.
 */
package com.walletconnect

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import fenbenia.digital.domain.NetworkTypeEnum

data class TotalWalletModel(val apiId: String,
                            val derivationPath: String?,
                            val group: String,
                            val network: NetworkTypeEnum,
                            val name: String,
                            val valueUsd: BigDecimal,
                            val valueCoin: BigDecimal,
                            val walletAddress: String,
                            val priceForCoin: BigDecimal,
                            val isImported: Boolean,
                            val pKey: String?,
                            val rawId: Long,
                            val isPrimary: Boolean,
                            val mnemonic: String,
                            var position: Int,
                            val tokens: List<TokenModel>,
                            val priceChange24h: BigDecimal,
                            val isPriceLoaded: Boolean,
                            override val itemType: Int
) : ListItem2,
    Parcelable {

    // Neither a mnemonic nor a private key is stored for this wallet.
    fun isWatchOnly(): Boolean = mnemonic.isEmpty() && pKey.isNullOrEmpty()

    /** The wallet's own coin as a token (the default token to send). */
    fun coinToken() = TokenModel("", network.currencyName, network.currency, "", "", network.decimals.toBigInteger(), "",
        false, valueCoin, priceForCoin, priceChange24h, true, network.coingeckoId)

    /**
     * Builds new TokenModel instances, so the copy's list does not share TokenModel objects with
     * this model. The field values are passed over as they are.
     */
    fun copyTokens(): TotalWalletModel {
        // copy keeps every other field, including the mutable position, and only swaps in the
        // rebuilt token list.
        return copy(tokens = tokens.map {
            TokenModel(
                it.tokenAddress,
                it.name,
                it.symbol,
                it.logo,
                it.thumbnail,
                it.decimals,
                it.balance,
                it.isCustom,
                it.balanceToken,
                it.coefficientUsd,
                it.priceChange24h,
                it.isNative,
                it.coingeckoId
            )
        })
    }

    /**
     * BigDecimal fields are compared with equals, which also checks scale, so 1.0 and 1.00 count
     * as different values here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TotalWalletModel

        if (apiId != other.apiId) return false
        if (derivationPath != other.derivationPath) return false
        if (group != other.group) return false
        if (network != other.network) return false
        if (name != other.name) return false
        if (valueUsd != other.valueUsd) return false
        if (valueCoin != other.valueCoin) return false
        if (walletAddress != other.walletAddress) return false
        if (priceForCoin != other.priceForCoin) return false
        if (isImported != other.isImported) return false
        if (pKey != other.pKey) return false
        if (rawId != other.rawId) return false
        if (isPrimary != other.isPrimary) return false
        if (mnemonic != other.mnemonic) return false
        if (position != other.position) return false
        if (itemType != other.itemType) return false
        if (isWatchOnly() != other.isWatchOnly()) return false
        if (isPriceLoaded != other.isPriceLoaded) return false
        if (priceChange24h != other.priceChange24h) return false
        if (network.apiName != other.network.apiName) return false
        // The size check must come first because zip stops at the shorter list, so without it a
        // list that is a prefix of the other would compare as equal.
        if (tokens.size != other.tokens.size) return false

        // The loop visits every pair even after a mismatch, and the result is true only if all
        // pairs matched; two empty lists give true.
        var isSameTokens = true
        (this.tokens zip other.tokens).forEach { isSameTokens = isSameTokens && it.first == it.second }

        return isSameTokens
    }

    /**
     * Only apiId, network and walletAddress feed the hash; equal objects always share these, so
     * the hash contract holds, and changing position leaves the hash unchanged.
     */
    override fun hashCode(): Int {
        var result = apiId.hashCode()
        result = 31 * result + network.hashCode()
        result = 31 * result + walletAddress.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(apiId)
            writeString(derivationPath)
            writeString(group)
            // The network is stored by enum name, and createFromParcel turns it back with valueOf,
            // which throws IllegalArgumentException for a name the enum lacks.
            writeString(network.name)
            writeString(name)
            // BigDecimal values go through Java serialization so that scale and precision survive
            // the trip.
            writeSerializable(valueUsd)
            writeSerializable(valueCoin)
            writeString(walletAddress)
            writeSerializable(priceForCoin)
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (isImported) 1 else 0)
            writeString(pKey)
            writeLong(rawId)
            writeInt(if (isPrimary) 1 else 0)
            writeString(mnemonic)
            writeInt(position)
            // The count goes before the tokens so the reader knows how many TokenModel records to
            // consume.
            writeInt(tokens.size)
            // Each token writes its own fields into the same parcel, interleaved between position
            // and priceChange24h.
            tokens.forEach { it.writeToParcel(dest, flags) }
            writeSerializable(priceChange24h)
            writeInt(if (isPriceLoaded) 1 else 0)
            writeInt(itemType)
        }
    }

    /**
     * With valueUsd 10 and two tokens worth 2.5 and 7.5, this returns 20.0; with no tokens it
     * returns valueUsd unchanged.
     */
    val totalValueUsd: BigDecimal get() {
        var value = valueUsd
        tokens.forEach { value += it.getTotalValueUsd() }
        return value
    }

    companion object CREATOR : Parcelable.Creator<TotalWalletModel> {
        override fun createFromParcel(parcel: Parcel): TotalWalletModel {
            // The !! reads throw NullPointerException if a null string was written, while
            // derivationPath and pKey are read without !! because they may be null.
            val apiId = parcel.readString()!!
            val derivationPath = parcel.readString()
            val group = parcel.readString()!!
            val blockchain = NetworkTypeEnum.valueOf(parcel.readString()!!)
            val name = parcel.readString()!!
            val valueUsd = parcel.readSerializable() as BigDecimal
            val valueCoin = parcel.readSerializable() as BigDecimal
            // The string read here is passed on as walletAddress, matching its write position.
            val title = parcel.readString()!!
            val priceForCoin = parcel.readSerializable() as BigDecimal
            val isImported = parcel.readInt() != 0
            val pKey = parcel.readString()
            val walletId = parcel.readLong()
            val isPrimary = parcel.readInt() != 0
            val ecKey = parcel.readString()!!
            val placeInList = parcel.readInt()
            val tokens: List<TokenModel> = mutableListOf<TokenModel>().apply {
                // The count written before the tokens decides how many TokenModel records are read
                // here, which keeps the reader aligned for priceChange24h and the fields after it.
                repeat(parcel.readInt()) {
                    add(TokenModel.CREATOR.createFromParcel(parcel))
                }
            }
            val priceChange24h = parcel.readSerializable() as BigDecimal
            val isPriceLoaded = parcel.readInt() != 0
            val itemType = parcel.readInt()


            // The arguments follow the constructor order; the local names walletId, ecKey and
            // placeInList carry rawId, mnemonic and position.
            return TotalWalletModel(apiId,
                derivationPath,
                group,
                blockchain,
                name,
                valueUsd,
                valueCoin,
                title,
                priceForCoin,
                isImported,
                pKey,
                walletId,
                isPrimary,
                ecKey,
                placeInList,
                tokens,
                priceChange24h,
                isPriceLoaded,
                itemType
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<TotalWalletModel?> = arrayOfNulls(size)
    }
}
