/*
 * Gson reads the JSON array encryptedData into a list of EncryptedDataResponseDto.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomEncryptDataResponseDto(
    @field:SerializedName("encryptedData") val encryptedData: List<EncryptedDataResponseDto>,
)
