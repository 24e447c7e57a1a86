/*
 * Maps address-type text to an enum constant, falling back to NONE when nothing matches.
 */
package fenbenia.digital.data.dto

enum class AddressTypeEnum(val value: String) {
    EVM("evm"),
    VENOM("venom"),
    NONE("");

    companion object {
        fun fromString(value: String?): AddressTypeEnum {
            // Matching ignores case, and a null argument never equals a value, so it yields NONE.
            return AddressTypeEnum.values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
        }

        /**
         * Matching is case-sensitive, so "Ethereum" gives NONE.
         */
        fun fromInPageProviderString(value: String?): AddressTypeEnum {
            return when (value) {
                "ethereum" -> AddressTypeEnum.EVM
                "everscale" -> AddressTypeEnum.VENOM
                else -> AddressTypeEnum.NONE
            }
        }
    }
}
