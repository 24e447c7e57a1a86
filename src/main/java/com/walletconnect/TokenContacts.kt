package com.walletconnect

import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

/** The kind of address a review screen's recipient row names. */
enum class TokenContacts {
    TON, BNB, ETH, BTC, TRON, VENOM, TEZOS;

    companion object {
        fun of(network: NetworkTypeEnum?) = when {
            network?.networkGroup == AddressTypeEnum.VENOM -> VENOM
            network == NetworkTypeEnum.BSC || network == NetworkTypeEnum.BSC_T -> BNB
            else -> ETH
        }
    }
}
