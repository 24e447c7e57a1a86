package fenbenia.digital.data.dto.auth

import com.walletconnect.u06

/**
 * As a data class, equality and hashing compare address, icon and name together.
 */
data class ContractDto(
    @u06("address")
    val address: String? = null,
    @u06("icon")
    val icon: String? = null,
    @u06("name")
    val name: String? = null
)
