package com.walletconnect

/** A screen is shown; the screen goes by its type's name, lowercased. */
class Screen(type: ScreenType) : AnalyticsEvent4("screen_opened", mapOf("screen" to type.name.lowercase()))

enum class ScreenType { WALLETS, WALLET_DETAILS, TOKEN_DETAILS }
