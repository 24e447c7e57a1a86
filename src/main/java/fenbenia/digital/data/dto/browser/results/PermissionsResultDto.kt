package fenbenia.digital.data.dto.browser.results

import com.walletconnect.u06

/**
 * date is a Long; caveats holds CaveatDto entries, each with its own type default.
 */
class PermissionsResultDto(
    @u06("id") val id: String,
    @u06("parentCapability") val parentCapability: String,
    @u06("invoker") val invoker: String,
    @u06("date") val date: Long,
    @u06("caveats") val caveats: List<CaveatDto>
)
