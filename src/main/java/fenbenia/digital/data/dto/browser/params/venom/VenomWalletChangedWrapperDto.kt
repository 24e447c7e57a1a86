package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06
import fenbenia.digital.data.dto.browser.results.venom.Permissions

/**
 * permissions may be null, so consumers must handle a missing value.
 */
class VenomWalletChangedWrapperDto(
    @u06("permissions")
    val permissions: Permissions?,
)
