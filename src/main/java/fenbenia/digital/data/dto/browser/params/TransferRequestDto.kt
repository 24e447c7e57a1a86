/*
 * Gson model for a transaction request from a page, with every field nullable when parsed; isValid
 * decides whether the request is usable.
 */
package fenbenia.digital.data.dto.browser.params

import com.walletconnect.AddressValidator
import com.google.gson.annotations.SerializedName

class TransferRequestDto(
    @SerializedName("from")
    val from: String? = null,
    @SerializedName("to")
    val to: String? = null,
    @SerializedName("gas")
    val gasLimit: String? = null,
    @SerializedName("gasPrice")
    val gasPrice: String? = null,
    @SerializedName("maxPriorityFeePerGas")
    val minerTip: String? = null,
    @SerializedName("maxFeePerGas")
    val maxFeePerGas: String? = null,
    @SerializedName("chainId")
    val chainId: String? = null,
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("value")
    val value: String? = null
) {
    /**
     * The from and to fields must be non-empty and match the address pattern. The gas, gasPrice,
     * maxPriorityFeePerGas, maxFeePerGas, chainId and value fields may be empty or must match the
     * amount pattern. The data field may be empty or must be hex. Because of the last clause, a
     * request with valid addresses but empty value and empty data fails.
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
