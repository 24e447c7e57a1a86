/*
 * Holds an optional ABI version, a list of AbiParam entries, a boc string and a nullable
 * allowPartial flag. It has no validity check of its own.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomUnpackFromCellDto(
    @SerializedName("abiVersion")
    val abiVersion: String?,
    @SerializedName("structure")
    val structure: List<AbiParam>,
    @SerializedName("boc")
    val boc: String,
    @SerializedName("allowPartial")
    val allowPartial: Boolean?,
)
