/*
 * Wraps one integer that Gson reads from the JSON key position.
 */
package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName

class WalletPosDto(
    @SerializedName("position")
    val position: Int
)
