/*
 * Holds market figures for one contract, filled from JSON by Gson through the SerializedName keys,
 * and passed between Android components as a Parcelable. writeToParcel writes each field in a
 * fixed sequence, and Creator.createFromParcel reads them back in that same sequence to rebuild
 * the object. The all-time high and low dates are nullable strings, while every numeric figure is
 * a BigDecimal that defaults to zero.
 */
package fenbenia.digital.data.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

/**
 * BigDecimal keeps large supplies and tiny prices as exact decimal digits; only athDate and
 * atlDate may be null.
 */
data class ContractMarketDataDto(
    @SerializedName("current_price")
    val currentPrice: BigDecimal = ZERO,
    @SerializedName("market_cap")
    val marketCap: BigDecimal = ZERO,
    @SerializedName("fully_diluted_valuation")
    val fullyDilutedValuation: BigDecimal = ZERO,
    @SerializedName("trading_volume_24_h")
    val tradingVolume24h: BigDecimal = ZERO,
    @SerializedName("total_supply")
    val totalSupply: BigDecimal = ZERO,
    @SerializedName("circulating_supply")
    val circulatingSupply: BigDecimal = ZERO,
    @SerializedName("max_supply")
    val maxSupply: BigDecimal = ZERO,
    @SerializedName("ath")
    val ath: BigDecimal = ZERO,
    @SerializedName("ath_date")
    val athDate: String? = null,
    @SerializedName("ath_change_percentage")
    val athChangePercentage: BigDecimal = ZERO,

    @SerializedName("atl")
    val atl: BigDecimal = ZERO,
    @SerializedName("atl_date")
    val atlDate: String? = null,
    @SerializedName("atl_change_percentage")
    val atlChangePercentage: BigDecimal = ZERO,

    @SerializedName("price_change_percentage_24_h")
    val priceChangePercentage24h: BigDecimal = ZERO,
    @SerializedName("price_change_percentage_7_d")
    val priceChangePercentage7d: BigDecimal = ZERO,
    @SerializedName("price_change_percentage_30_d")
    val priceChangePercentage30d: BigDecimal = ZERO,
    @SerializedName("price_change_percentage_60_d")
    val priceChangePercentage60d: BigDecimal = ZERO,
    @SerializedName("price_change_percentage_1_y")
    val priceChangePercentage1y: BigDecimal = ZERO
) : Parcelable {
    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // This order is the parcel format: adding, removing or moving a field means making the same
    // change in createFromParcel, or every later value is read into the wrong field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(currentPrice)
        out.writeSerializable(marketCap)
        out.writeSerializable(fullyDilutedValuation)
        out.writeSerializable(tradingVolume24h)
        out.writeSerializable(totalSupply)
        out.writeSerializable(circulatingSupply)
        out.writeSerializable(maxSupply)

        out.writeSerializable(ath)
        // writeString accepts null, so a missing athDate is carried across and read back as null.
        out.writeString(athDate)
        out.writeSerializable(athChangePercentage)

        out.writeSerializable(atl)
        out.writeString(atlDate)
        out.writeSerializable(atlChangePercentage)

        out.writeSerializable(priceChangePercentage24h)
        out.writeSerializable(priceChangePercentage7d)
        out.writeSerializable(priceChangePercentage30d)
        out.writeSerializable(priceChangePercentage60d)
        out.writeSerializable(priceChangePercentage1y)
    }

    class Creator : Parcelable.Creator<ContractMarketDataDto> {
        override fun createFromParcel(parcel: Parcel): ContractMarketDataDto {
            // Position in the parcel, not the argument name, decides where each value lands, so
            // the reads follow writeToParcel exactly; each cast expects the BigDecimal written at
            // that slot.
            return ContractMarketDataDto(
                currentPrice = parcel.readSerializable() as BigDecimal,
                marketCap = parcel.readSerializable() as BigDecimal,
                fullyDilutedValuation = parcel.readSerializable() as BigDecimal,
                tradingVolume24h = parcel.readSerializable() as BigDecimal,
                totalSupply = parcel.readSerializable() as BigDecimal,
                circulatingSupply = parcel.readSerializable() as BigDecimal,
                maxSupply = parcel.readSerializable() as BigDecimal,
                ath = parcel.readSerializable() as BigDecimal,
                athDate = parcel.readString(),
                athChangePercentage = parcel.readSerializable() as BigDecimal,
                atl = parcel.readSerializable() as BigDecimal,
                atlDate = parcel.readString(),
                atlChangePercentage = parcel.readSerializable() as BigDecimal,
                priceChangePercentage24h = parcel.readSerializable() as BigDecimal,
                priceChangePercentage7d = parcel.readSerializable() as BigDecimal,
                priceChangePercentage30d = parcel.readSerializable() as BigDecimal,
                priceChangePercentage60d = parcel.readSerializable() as BigDecimal,
                priceChangePercentage1y = parcel.readSerializable() as BigDecimal
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<ContractMarketDataDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android looks it
         * up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContractMarketDataDto> = Creator()
    }
}
