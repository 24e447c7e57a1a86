package fenbenia.digital.data.dto.browser

import com.google.gson.annotations.SerializedName

/** The error object of a JSON-RPC response to the page. */
class InPageErrorDto(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
