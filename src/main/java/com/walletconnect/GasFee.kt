package com.walletconnect

import java.math.BigDecimal

/** The fee screen's editable fee: gas limit in units, miner tip and base gas in gwei, priced in the network's coin. */
data class GasFee(
    val gasLimit: BigDecimal = BigDecimal.ZERO,
    val minerTip: BigDecimal = BigDecimal.ZERO,
    val baseGas: BigDecimal = BigDecimal.ZERO,
    var priceForCoin: BigDecimal? = null,
    var currency: String = "",
) {
    val total: String get() = "${toGasModel().getMaxFeeEth().toPlainString()} $currency"
    val usdTotal: String get() = "$" + toGasModel().getMaxFeeEth().multiply(priceForCoin ?: BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()

    fun toGasModel() = GasModel(baseGas.movePointRight(9).toBigInteger(), gasLimit.toBigInteger(), minerTip.movePointRight(9).toBigInteger())
}

/** The fee in coins: (base gas + miner tip) times the gas limit. */
fun GasModel.calculateFee(): BigDecimal = getMaxFeeEth()

fun GasModel.toEntity() = GasFee(gasLimit.toBigDecimal(), minerTip.toBigDecimal().movePointLeft(9), baseGas.toBigDecimal().movePointLeft(9))

/** The low, medium and high presets the speed tabs are labelled with. */
class FeeRange(val low: GasFee, val medium: GasFee, val high: GasFee)
