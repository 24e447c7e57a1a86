package com.walletconnect

/** Patterns that a dApp's JSON-RPC parameters are checked against. */
object AddressValidator {
    /** 0x and hex digits, none at all for empty data: "0x", "0x89", "0xa9059cbb...". */
    val hexChecker = Regex("^0x[0-9a-fA-F]*$")

    /** An EVM address: 0x and 40 hex digits. */
    val addressChecker = Regex("^0x[0-9a-fA-F]{40}$")

    /** A JSON-RPC quantity (gas, fees, value, chain id): 0x and at least one hex digit. */
    val amountChecker = Regex("^0x[0-9a-fA-F]+$")
}
