package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * abiVersion and allowPartial may be null; unlike the pack parameters, there is no isValid.
 */
class VenomUnpackFromCellDto(
    @u06("abiVersion")
    val abiVersion: String?,
    @u06("structure")
    val structure: List<AbiParam>,
    @u06("boc")
    val boc: String,
    @u06("allowPartial")
    val allowPartial: Boolean?,
)
