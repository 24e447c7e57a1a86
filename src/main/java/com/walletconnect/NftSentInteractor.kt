package com.walletconnect

import kotlinx.coroutines.flow.MutableStateFlow

/** Tells the dashboard that an NFT transfer has ended, so that it reloads the NFTs. */
class NftSentInteractor {
    val sentFlow = MutableStateFlow(false)
}
