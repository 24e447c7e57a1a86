/*
 * One page of NftTransactionDto results with total, page, page size and cursor. Absent keys keep
 * zero, null or empty defaults.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName

class NftTransactionsDto(
    @SerializedName("total")
    var total: Int = 0,

    @SerializedName("page")
    var page: Int = 0,

    @SerializedName("page_size")
    var pageSize: Int = 0,

    @SerializedName("cursor")
    var cursor: String? = null,

    @SerializedName("result")
    var result: List<NftTransactionDto> = emptyList()
) {
    companion object {
        /**
         * Single shared instance holding those defaults.
         */
        val EMPTY = NftTransactionsDto()
    }
}
