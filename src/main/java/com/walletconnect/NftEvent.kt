package com.walletconnect

/** The recipient chosen for an NFT send, as WalletEvent3 tells it for a coin send. */
class NftEvent(sourceRecipient: Int) : AnalyticsEvent4("nft_send_recipient_selected", mapOf("source_recipient" to sourceRecipient.toString()))
