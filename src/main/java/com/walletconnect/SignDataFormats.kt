/*
 * Recognises the hex and Base64 forms of a sign request's payload and converts between hex text
 * and bytes, pairing DataFormat's regexes with web3j's Numeric helpers.
 */
package com.walletconnect

import org.web3j.utils.Numeric

// The data formats a sign request's payload is recognised in and shown as (SignRequestFragment's tabs).

enum class DataFormat(private val regex: Regex) {
    /**
     * Whole bytes only: "0xab" matches, "0xabc" does not; the prefix is optional here.
     */
    HEX(Regex("^(0x)?([0-9a-fA-F]{2})+$")),
    BASE64(Regex("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$"));

    fun matches(value: String) = regex.matches(value)
}

/** 0x-prefixed hex. */
val String.isUnsignedHex get() = Numeric.containsHexPrefix(this) && DataFormat.HEX.matches(this)

val String.isBase64WithPadding get() = length % 4 == 0 && DataFormat.BASE64.matches(this)

fun ByteArray.toHex(): String = Numeric.toHexStringNoPrefix(this)

/**
 * copyOf pads with zero bytes when size exceeds the data and cuts it when size is smaller.
 */
fun encodeBytes(data: ByteArray, size: Int) = data.copyOf(size)

fun ByteArray.asHexString() = toHex()

fun String.toUnsignedHex(): String = Numeric.prependHexPrefix(this)

fun String.hexToByteArray(): ByteArray = Numeric.hexStringToByteArray(this)

fun String.hexStringToByteArray(): ByteArray = Numeric.hexStringToByteArray(this)
