package com.walletconnect

/** Patterns that a dApp's JSON-RPC parameters are checked against. */
object AddressValidator {
    /** 0x and hex digits, none at all for empty data: "0x", "0x89", "0xa9059cbb...". */
    val hexChecker = Regex("^0x[0-9a-fA-F]*$")

    /** An EVM address: 0x and 40 hex digits. */
    val addressChecker = Regex("^0x[0-9a-fA-F]{40}$")

    /** A JSON-RPC quantity (gas, fees, value, chain id): 0x and at least one hex digit. */
    val amountChecker = Regex("^0x[0-9a-fA-F]+$")

    /** An amount typed by the user: digits with at most one decimal point, "12", "0.5", "3.". */
    fun isValid(amount: String) = amount.matches(Regex("^[0-9]+(\\.[0-9]*)?$"))

    /** Digits only: a unix time in seconds or in milliseconds. */
    val digitsChecker = Regex("^[0-9]+$")

    /** The host name in a page address: "app.example.com" in "https://app.example.com/swap". */
    val domainChecker = Regex("(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}")

    /** A bare page address typed without its scheme: "app.example.com". */
    fun isAddress(value: String) = domainChecker.matches(value)

    /** A Venom account or contract address: the workchain, a colon and 64 hex digits. */
    val Account = Checker("^-?[0-9]+:[0-9a-fA-F]{64}$")

    val Contract = Account

    /** A contract code hash: 64 hex digits. */
    val CodeHash = Checker("^[0-9a-fA-F]{64}$")

    class Checker(pattern: String) {
        private val regex = Regex(pattern)

        fun validate(value: String) = regex.matches(value)
    }
}
