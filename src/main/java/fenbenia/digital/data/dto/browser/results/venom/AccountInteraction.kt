package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06
import com.walletconnect.yb5

class AccountInteraction(
    @u06("address") val address: String,
    @u06("publicKey") val publicKey: String,
    @u06("contractType") val contractType: String
) {
    /**
     * True only when yb5.g.a accepts the address and both publicKey and contractType are
     * non-empty; && stops at the first failing check.
     */
    val isValid: Boolean
        get() = (yb5.g.a(address) &&
                publicKey.isNotEmpty() &&
                contractType.isNotEmpty())
}
