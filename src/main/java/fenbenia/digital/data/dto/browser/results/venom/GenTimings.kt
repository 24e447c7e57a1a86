package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * Defaults give a zero timing: genLt "0" as a string and genUtime 0.
 */
class GenTimings(
    @u06("genLt") val genLt: String = "0",
    @u06("genUtime") val genUtime: Long = 0
)
