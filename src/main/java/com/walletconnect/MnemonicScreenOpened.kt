package com.walletconnect

/** The recovery phrase screen was opened. */
object MnemonicScreenOpened : AnalyticsEvent4("mnemonic_screen_opened")
