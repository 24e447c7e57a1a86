/*
 * Wraps a payload of any type T under the JSON key body.
 */
package fenbenia.digital.data.dto.auth

import com.google.gson.annotations.SerializedName

class DataWrapperDto<T>(
    @SerializedName("body")
    val body: T
)
