package com.walletconnect

import com.google.gson.annotations.SerializedName

/**
 * The JSON body of a backend error answer.
 */
class ServerErrorDto(
    @SerializedName("message")
    val message: String? = null
)
