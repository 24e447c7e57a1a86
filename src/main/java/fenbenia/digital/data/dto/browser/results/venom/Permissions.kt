/*
 * Granted permissions: accountInteraction is null unless set, while basic defaults to true but
 * stays nullable.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class Permissions(
    @SerializedName("accountInteraction") val accountInteraction: AccountInteraction? = null,
    @SerializedName("basic") val basic: Boolean? = true
)
