package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName
import com.walletconnect.AddressValidator

class AccountInteraction(
    @SerializedName("address") val address: String,
    @SerializedName("publicKey") val publicKey: String,
    @SerializedName("contractType") val contractType: String
) {
    /**
     * True only when AddressValidator.Account accepts the address and both publicKey and contractType are
     * non-empty; && stops at the first failing check.
     */
    val isValid: Boolean
        get() = (AddressValidator.Account.validate(address) &&
                publicKey.isNotEmpty() &&
                contractType.isNotEmpty())
}
