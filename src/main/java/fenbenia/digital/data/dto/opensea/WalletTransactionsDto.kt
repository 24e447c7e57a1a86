package fenbenia.digital.data.dto.opensea

import com.walletconnect.JsonField

data class WalletTransactionsDto(
    @JsonField("total")
    var total: Int = 0,
    @JsonField("page")
    var page: Int = 0,
    @JsonField("page_size")
    var pageSize: Int = 0,
    @JsonField("cursor")
    var cursor: String? = null,
    @JsonField("result")
    var result: List<WalletTransactionDto> = emptyList(),
) {

    companion object {
        /**
         * Zero counts, null cursor and empty result: a page holding no transactions.
         */
        val EMPTY = WalletTransactionsDto()
    }
}
