/*
 * Holds one page of wallet transactions as Gson parses it, with paging counts and a cursor.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName

data class WalletTransactionsDto(
    @SerializedName("total")
    var total: Int = 0,
    @SerializedName("page")
    var page: Int = 0,
    @SerializedName("page_size")
    var pageSize: Int = 0,
    @SerializedName("cursor")
    var cursor: String? = null,
    @SerializedName("result")
    var result: List<WalletTransactionDto> = emptyList(),
) {

    companion object {
        /**
         * A shared instance with zero counts, a null cursor and an empty result; its fields stay
         * mutable.
         */
        val EMPTY = WalletTransactionsDto()
    }
}
