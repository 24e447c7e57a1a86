package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * state is nullable, so a response can carry no contract state.
 */
class GetFullContractStateResponseDto(
    @u06("state") val state: FullContractState?
)
