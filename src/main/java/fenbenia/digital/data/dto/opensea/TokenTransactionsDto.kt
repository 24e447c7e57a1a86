/*
 * Gson maps one page of token transactions, with paging counters, a cursor and the page's items.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName

data class TokenTransactionsDto(
    @SerializedName("total")
    var total: Int = 0,

    @SerializedName("page")
    var page: Int = 0,

    @SerializedName("page_size")
    var pageSize: Int = 0,

    @SerializedName("cursor")
    var cursor: String? = null,

    @SerializedName("result")
    var result: List<TokenTransactionDto> = emptyList()
) {

    companion object {
        /**
         * One shared instance; its properties are var, so a change through it is seen everywhere
         * EMPTY is used.
         */
        val EMPTY = TokenTransactionsDto()
    }
}
