package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * Wraps a single required Boolean under the key newAsset.
 */
class VenomAddAssetResponseDto(
    @u06("newAsset") val newAsset: Boolean
)
