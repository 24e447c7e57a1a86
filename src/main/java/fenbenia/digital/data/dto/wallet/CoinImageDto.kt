package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves any of these null when the matching key is absent from the JSON.
 */
class CoinImageDto(

    @SerializedName("thumb")
    val thumbnail: String?,

    @SerializedName("small")
    val small: String?,

    @SerializedName("large")
    val large: String?,
)
