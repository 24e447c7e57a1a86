package com.walletconnect

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.math.BigInteger
import fenbenia.digital.data.dto.browser.InPageErrorDto
import fenbenia.digital.data.dto.browser.InPageErrorResponseDto
import fenbenia.digital.data.dto.browser.InPageResponseDto
import org.joou.UByte
import org.web3j.utils.Numeric

object InPageMessageBuilder {

    /** Serializes nulls; the default form of buildSuccessResponse. */
    fun buildSuccessResponseFrom(data: Any? = null, id: BigInteger, namespace: String): String =
        buildSuccessResponse(data, id, namespace, true)

    /**
     * Digits are read in base 16 after the prefix is cleaned; non-hex input throws
     * NumberFormatException.
     */
    fun hexToBigInteger(str: String): BigInteger = BigInteger(Numeric.cleanHexPrefix(str), 16)

    fun buildSuccessResponse(data: Any?, id: BigInteger, namespace: String, addQuots: Boolean): String {
        // Gson leaves out null fields by default; with addQuots a null result is written as
        // an explicit JSON null.
        val gson = if (addQuots) GsonBuilder().serializeNulls().create() else Gson()
        val responseDto = gson.toJson(InPageResponseDto<Any?>(id, data))
        // For example, provider "eth" gives __fenbenia_receive("eth",{...}), with the provider
        // inserted between quotes exactly as given.
        return "__fenbenia_receive(\"$namespace\",$responseDto)"
    }

    fun buildErrorResponse(code: Int, provider: String, method: String, id: BigInteger?): String {
        // Known codes get a standard message; any other code keeps the given one.
        val message = when (code) {
            0 -> "Internal error"
            2 -> "Invalid request"
            3 -> "The request was rejected; please try again"
            4 -> "Method not found"
            5 -> "Insufficient permissions"
            6 -> "Rejected by user"
            7 -> "Connection is not initialized"
            8 -> "Message expire"
            4001 -> "User Rejected Request"
            4100 -> "The requested account and/or method has not been authorized by the user."
            // The given method is placed into the text rather than replaced. %1s pads to
            // width 1, so an empty message becomes a single space.
            4902 -> String.format("Unrecognized chain ID \"%1s\"", method)
            // Codes 0 and -32603 share the same message.
            -32603 -> "Internal error"
            -32602 -> "Invalid method parameter(s)"
            // For example, "eth_foo" gives "The method eth_foo does not exist / is not
            // available".
            -32601 -> String.format("The method %1s does not exist / is not available", method)
            else -> method
        }
        // Error responses always use a default Gson, so their null fields are left out.
        val responseDto = Gson().toJson(InPageErrorResponseDto(id!!, InPageErrorDto(code, message)))
        return "__fenbenia_receive(\"$provider\",$responseDto)"
    }

    /** Returns 64 zero bytes as unsigned bytes. */
    fun createZeroUBytes(): Array<UByte> = Array(64) { UByte.valueOf(0) }

    /**
     * Always passes an empty message, so unknown codes get an empty message and 4902 and
     * -32601 get a one-space placeholder.
     */
    fun buildErrorResponseFrom(code: Int, id: BigInteger?, provider: String): String =
        buildErrorResponse(code, provider, "", id)
}
