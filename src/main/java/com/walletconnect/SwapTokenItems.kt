package com.walletconnect

import fenbenia.digital.data.dto.auth.TokenContractDto

/** The rows of the swap token picker; token rows get viewType 10 (first), 20 or 30 (last) of their group. */
sealed class SwapTokenItems : ListItem2 {
    var viewType = 0
    override val itemType get() = viewType

    class HeaderItem(val position: Int) : SwapTokenItems()

    class TokenListEntry(val token: TokenModel, val isSelected: Boolean) : SwapTokenItems()

    class NetworkItem(val networkName: String?) : SwapTokenItems()

    class CountItem(val count: Int) : SwapTokenItems()

    class TokenContractItem(val contract: TokenContractDto, val isSelected: Boolean) : SwapTokenItems()

    class FooterItem(val position: Int) : SwapTokenItems()
}
