/*
 * Carries gas values as BigIntegers; each defaults to zero and minerTip defaults to null.
 */
package fenbenia.digital.data.dto.wallet

import java.math.BigInteger

data class GasDto(
    val baseGas: BigInteger = BigInteger.ZERO,
    val gasLimit: BigInteger = BigInteger.ZERO,
    val minerTip: BigInteger? = null
)
