/*
 * Wraps one contract state; state is null when none is present.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class GetFullContractStateResponseDto(
    @SerializedName("state") val state: FullContractState?
)
