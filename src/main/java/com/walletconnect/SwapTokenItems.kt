package com.walletconnect

import fenbenia.digital.data.dto.auth.TokenContractDto

/**
 * The rows of the swap token picker; itemType is SwapTokenAdapter's view type, and token rows get viewType 10 (first),
 * 20 or 30 (last) for their place in their group.
 */
sealed class SwapTokenItems(override val itemType: Int) : ListItem2 {
    var viewType = 0

    class HeaderItem(@JvmField val position: Int) : SwapTokenItems(3)

    class TokenListEntry(@JvmField val token: TokenModel, @JvmField val isSelected: Boolean) : SwapTokenItems(1)

    class NetworkItem(@JvmField val networkName: String?) : SwapTokenItems(5)

    class CountItem(@JvmField val count: Int) : SwapTokenItems(4)

    class TokenContractItem(@JvmField val contract: TokenContractDto, @JvmField val isSelected: Boolean) : SwapTokenItems(2)

    class FooterItem(@JvmField val position: Int) : SwapTokenItems(6)
}
