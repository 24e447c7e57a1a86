/*
 * Gson request carrying a single transaction hash to fetch.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class GetTransactionDto(
    @SerializedName("hash")
    val hash: String
)
