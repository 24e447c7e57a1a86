package com.walletconnect

/** Where a send or deposit screen was opened from. */
enum class NavSource { WALLET_DETAILS, TOKEN_DETAILS }

/** The deposit sheet is opened. */
class DepositNavEvent(network: String, source: NavSource, coingeckoId: String) :
    AnalyticsEvent4("wallet_deposit_opened", mapOf("network" to network, "source" to source.name.lowercase(), "coingeckoid" to coingeckoId))

/** The send screen is opened. */
class SendNavEvent(network: String, source: NavSource, coingeckoId: String) :
    AnalyticsEvent4("wallet_send_opened", mapOf("network" to network, "source" to source.name.lowercase(), "coingeckoid" to coingeckoId))
