package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName
import com.walletconnect.yb5

class AccountInteraction(
    @SerializedName("address") val address: String,
    @SerializedName("publicKey") val publicKey: String,
    @SerializedName("contractType") val contractType: String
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
