/*
 * Carries an optional status string, null when absent, under the JSON key "status".
 */
package fenbenia.digital.data.dto.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class AppVersionStatusDto(
    @SerializedName("status")
    val status: String? = null
)
