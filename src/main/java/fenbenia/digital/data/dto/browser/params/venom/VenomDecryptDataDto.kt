package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName
import fenbenia.digital.data.dto.browser.results.venom.EncryptedDataResponseDto

/**
 * Reuses the results-side EncryptedDataResponseDto, so changes there affect this request.
 */
class VenomDecryptDataDto(
    @JsonName("encryptedData")
    val encryptedData: EncryptedDataResponseDto
)
