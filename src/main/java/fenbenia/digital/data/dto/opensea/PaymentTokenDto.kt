/*
 * Gson maps a payment token JSON object onto these nullable properties; any key missing from the
 * input leaves its property null.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName

/**
 * Decimals and both prices are kept as strings, so any arithmetic on them needs parsing first.
 */
class PaymentTokenDto (
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("symbol")
    var symbol: String? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("decimals")
    var decimals: String? = null,

    @SerializedName("eth_price")
    var ethPrice: String? = null,

    @SerializedName("usd_price")
    var usdPrice: String? = null
)
