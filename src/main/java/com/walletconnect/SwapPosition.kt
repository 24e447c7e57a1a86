package com.walletconnect

/** The review screen rows whose tap opens an explanation. */
enum class SwapPosition { GET, ESTIMATED_FEE, MIN_RECEIVED, PRICE_IMPACT }
