/*
 * Describes a transaction batch by its lt range and batch type; batchType is raw text, not a
 * BatchTypeEnum.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class TransactionsBatchInfo(
    @SerializedName("minLt")
    val minLt: String,
    @SerializedName("maxLt")
    val maxLt: String,
    @SerializedName("batchType")
    val batchType: String
)
