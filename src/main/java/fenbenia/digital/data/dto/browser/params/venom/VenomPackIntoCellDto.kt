package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

class VenomPackIntoCellDto(
    @u06("abiVersion")
    val abiVersion: String?,
    @u06("structure")
    val structure: List<AbiParam>,
    @u06("data")
    val data: Map<String, Any?>,
) {
    /**
     * True when abiVersion is null or equals some AbiVersionEnum value; an unlisted string fails.
     */
    fun isValid(): Boolean {
        return AbiVersionEnum.values().map { it.value }.contains(this.abiVersion) || this.abiVersion == null
    }
}
