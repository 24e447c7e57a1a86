/*
 * Request to add an asset to an account; type is free text and params names the root contract.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomAddAssetDto(
    @SerializedName("account")
    val account: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("params")
    val params: VenomAddAssetParamsDto
)
