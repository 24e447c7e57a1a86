package fenbenia.digital.data.dto.browser.params

import com.walletconnect.AddressValidator
import com.walletconnect.u06

class TransferRequestDto(
    @u06("from")
    val from: String? = null,
    @u06("to")
    val to: String? = null,
    @u06("gas")
    val gasLimit: String? = null,
    @u06("gasPrice")
    val gasPrice: String? = null,
    @u06("maxPriorityFeePerGas")
    val minerTip: String? = null,
    @u06("maxFeePerGas")
    val maxFeePerGas: String? = null,
    @u06("chainId")
    val chainId: String? = null,
    @u06("data")
    val data: String? = null,
    @u06("value")
    val value: String? = null
) {
    /**
     * from and to are required and must match addressChecker. Each numeric field is checked only
     * when present, and data must match hexChecker. The last clause needs data or value, so both
     * absent fails.
     */
    fun isValid(): Boolean = from.isNullOrEmpty().not() && AddressValidator.addressChecker.matches(from)
            && to.isNullOrEmpty().not() && AddressValidator.addressChecker.matches(to)
            && (gasLimit.isNullOrEmpty() || AddressValidator.amountChecker.matches(gasLimit))
            && (gasPrice.isNullOrEmpty() || AddressValidator.amountChecker.matches(gasPrice))
            && (minerTip.isNullOrEmpty() || AddressValidator.amountChecker.matches(minerTip))
            && (maxFeePerGas.isNullOrEmpty() || AddressValidator.amountChecker.matches(maxFeePerGas))
            && (chainId.isNullOrEmpty() || AddressValidator.amountChecker.matches(chainId))
            && (value.isNullOrEmpty() || AddressValidator.amountChecker.matches(value))
            && (data.isNullOrEmpty() || AddressValidator.hexChecker.matches(data))
            && (data.isNullOrEmpty().not() || value.isNullOrEmpty().not())
}
