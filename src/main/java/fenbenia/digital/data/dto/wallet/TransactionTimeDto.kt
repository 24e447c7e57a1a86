/*
 * Wraps one string that Gson reads from the JSON key result.
 */
package fenbenia.digital.data.dto.wallet

import com.google.gson.annotations.SerializedName

class TransactionTimeDto(
    @SerializedName("result") val result: String
)
