/*
 * Wraps a Permissions object taken from the JSON field permissions. The value is nullable, so it
 * may be absent.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName
import fenbenia.digital.data.dto.browser.results.venom.Permissions

class VenomWalletChangedWrapperDto(
    @SerializedName("permissions")
    val permissions: Permissions?,
)
