/*
 * Gson shape of one granted permission: its id, capability name, invoker, a Long date and the
 * CaveatDto list that restricts it.
 */
package fenbenia.digital.data.dto.browser.results

import com.google.gson.annotations.SerializedName

class PermissionsResultDto(
    @SerializedName("id") val id: String,
    @SerializedName("parentCapability") val parentCapability: String,
    @SerializedName("invoker") val invoker: String,
    @SerializedName("date") val date: Long,
    @SerializedName("caveats") val caveats: List<CaveatDto>
)
