package com.walletconnect

import fenbenia.digital.data.dto.wallet.PriorityEnum

/** The speed sheet's options, each with the fee priority it picks (custom opens the fee screen instead). */
enum class GasPriceTypeEnum(val priority: PriorityEnum) {
    AVERAGE(PriorityEnum.IN_PAGE),
    SLOW(PriorityEnum.LOW),
    FAST(PriorityEnum.MEDIUM),
    MAX(PriorityEnum.HIGH),
    CUSTOM(PriorityEnum.CUSTOM),
}
