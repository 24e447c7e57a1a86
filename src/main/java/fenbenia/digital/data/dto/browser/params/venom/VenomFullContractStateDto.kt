/*
 * Request naming the address whose full contract state is wanted.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomFullContractStateDto(
    @SerializedName("address")
    val address: String
)
