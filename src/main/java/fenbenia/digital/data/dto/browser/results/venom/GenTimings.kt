/*
 * Generation timings: genLt defaults to the string "0" and genUtime to 0.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class GenTimings(
    @SerializedName("genLt") val genLt: String = "0",
    @SerializedName("genUtime") val genUtime: Long = 0
)
