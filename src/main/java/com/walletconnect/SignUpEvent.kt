package com.walletconnect

/** The account was signed up with its wallets: how many, on which networks, and whether it succeeded. */
class SignUpEvent(walletsAmount: Int, networks: List<String>, isSuccess: Boolean) : AnalyticsEvent4(
    "sign_up",
    mapOf("wallets_amount" to walletsAmount.toString(), "networks" to networks.joinToString(","), "is_success" to isSuccess.toString()),
)
