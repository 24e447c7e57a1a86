package com.walletconnect

/** A coin or token send was broadcast. */
class TransactionSubmitEvent(asset: String, network: String) :
    AnalyticsEvent4("wallet_send_tx_sent", mapOf("asset" to asset, "network" to network))
