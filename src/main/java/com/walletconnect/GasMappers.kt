package com.walletconnect

import fenbenia.digital.data.dto.wallet.GasDto
import java.math.BigInteger

/** A null miner tip (a network without one) becomes zero. */
fun GasDto.toGasModel() = GasModel(baseGas, gasLimit, minerTip ?: BigInteger.ZERO)

fun GasModel.toGasDto() = GasDto(baseGas, gasLimit, minerTip)
