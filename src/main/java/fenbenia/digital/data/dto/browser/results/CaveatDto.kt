/*
 * Gson shape of a permission caveat: a string list, typed restrictReturnedAccounts unless another
 * type is passed.
 */
package fenbenia.digital.data.dto.browser.results

import com.google.gson.annotations.SerializedName

class CaveatDto(
    @SerializedName("value") val value: List<String>,
    @SerializedName("type") val type: String = "restrictReturnedAccounts"
)
