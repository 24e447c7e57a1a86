package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * workchain and publicKey may be null; initParams values are untyped, so readers must cast them.
 */
class VenomGetExpectedAddressDto(
    @u06("tvc")
    val tvc: String,
    @u06("abi")
    val abi: String,
    @u06("workchain")
    val workchain: Int?,
    @u06("publicKey")
    val publicKey: String?,
    @u06("initParams")
    val initParams: Map<String, Any>,
)
