/*
 * Groups the inputs for an expected-address request: tvc and ABI strings, plus an untyped
 * initParams map. The workchain and publicKey values may be null.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomGetExpectedAddressDto(
    @SerializedName("tvc")
    val tvc: String,
    @SerializedName("abi")
    val abi: String,
    @SerializedName("workchain")
    val workchain: Int?,
    @SerializedName("publicKey")
    val publicKey: String?,
    @SerializedName("initParams")
    val initParams: Map<String, Any>,
)
