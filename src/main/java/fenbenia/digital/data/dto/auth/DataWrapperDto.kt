package fenbenia.digital.data.dto.auth

import com.walletconnect.SerializedName

/**
 * Generic envelope whose payload sits under the JSON key "body".
 */
class DataWrapperDto<T>(
    @SerializedName("body")
    val body: T
)
