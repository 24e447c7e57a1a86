/*
 * Reply that holds the decrypted result in a single data string.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomDecryptDataResponseDto(@SerializedName("data") val data: String)
