/*
 * Asset parameters holding the root contract address.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomAddAssetParamsDto(
    @SerializedName("rootContract")
    val rootContract: String
)
