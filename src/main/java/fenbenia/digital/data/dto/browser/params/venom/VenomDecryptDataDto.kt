/*
 * Decryption request wrapping one EncryptedDataResponseDto under the encryptedData key.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName
import fenbenia.digital.data.dto.browser.results.venom.EncryptedDataResponseDto

class VenomDecryptDataDto(
    @SerializedName("encryptedData")
    val encryptedData: EncryptedDataResponseDto
)
