package fenbenia.digital.data.dto.dashboard.venom

import com.walletconnect.u06

/**
 * Built without arguments, items is an empty list rather than null.
 */
class VenomCollectionWrapperDto(
        @u06("items")
        val items: List<VenomCollectionDto> = listOf()
)
