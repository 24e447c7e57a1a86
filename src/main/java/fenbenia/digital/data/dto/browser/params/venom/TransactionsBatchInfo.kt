package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * batchType is raw text; BatchTypeEnum.fromString maps unknown values to NONE.
 */
class TransactionsBatchInfo(
    @JsonName("minLt")
    val minLt: String,
    @JsonName("maxLt")
    val maxLt: String,
    @JsonName("batchType")
    val batchType: String
)
