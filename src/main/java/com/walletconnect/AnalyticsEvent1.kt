package com.walletconnect

/** The wallet list is shown: its wallet and watch-only counts, the tab it was opened from and its networks. */
class AnalyticsEvent1(visibleWallets: Int, watchOnly: Int, source: String, networks: List<String>) : AnalyticsEvent4(
    "menu_wallets_opened",
    mapOf(
        "wallets" to visibleWallets.toString(), "watch_only" to watchOnly.toString(), "source" to source,
        "networks" to networks.joinToString(", ", "[", "]"),
    )
)
