package com.walletconnect

import fenbenia.digital.data.dto.nft.MintingModel

/**
 * The selected wallet's message: a wallet that can mint the campaign's NFT, with the campaign.
 */
typealias WalletEvent2 = Pair<TotalWalletDto, MintingModel>

typealias MarketingIsDone = Pair<TotalWalletDto, MintingModel>
