package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * Permissions() yields basic true and a null accountInteraction.
 */
class Permissions(
    @u06("accountInteraction") val accountInteraction: AccountInteraction? = null,
    @u06("basic") val basic: Boolean? = true
)
