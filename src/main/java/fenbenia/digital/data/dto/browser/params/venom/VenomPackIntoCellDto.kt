/*
 * Holds an optional ABI version, a list of AbiParam entries and a data map whose values may be
 * null.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomPackIntoCellDto(
    @SerializedName("abiVersion")
    val abiVersion: String?,
    @SerializedName("structure")
    val structure: List<AbiParam>,
    @SerializedName("data")
    val data: Map<String, Any?>,
) {
    /**
     * Returns true when abiVersion is null or equals the value of some AbiVersionEnum entry. It
     * checks neither structure nor data.
     */
    fun isValid(): Boolean {
        return AbiVersionEnum.values().map { it.value }.contains(this.abiVersion) || this.abiVersion == null
    }
}
