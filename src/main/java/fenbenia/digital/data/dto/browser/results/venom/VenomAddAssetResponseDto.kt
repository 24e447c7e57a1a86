/*
 * Single boolean reply telling whether the added asset was new.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomAddAssetResponseDto(
    @SerializedName("newAsset") val newAsset: Boolean
)
