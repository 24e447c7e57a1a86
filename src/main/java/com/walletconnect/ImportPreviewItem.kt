package com.walletconnect

import java.math.BigDecimal
import fenbenia.digital.domain.NetworkTypeEnum

/** Rows of the import preview list; itemType is the view type ImportPreviewAdapter builds. */
sealed class ImportPreviewItem(override val itemType: Int) : ListItem2 {
    data class WalletRow(
        val title: String,
        val networkType: NetworkTypeEnum,
        val amount: BigDecimal,
        val fiatAmount: BigDecimal,
        val address: String,
    ) : ImportPreviewItem(1)

    data class NetworkHeader(val network: NetworkTypeEnum, val walletsCount: Int, val expanded: Boolean) : ImportPreviewItem(2)

    data class NetworkFooter(val network: NetworkTypeEnum) : ImportPreviewItem(3)
}
