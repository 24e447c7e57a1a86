/*
 * Identifies a transaction by lt and hash, both kept as strings.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class TransactionIdDto(
    @SerializedName("lt")
    val lt: String,
    @SerializedName("hash")
    val hash: String
)
