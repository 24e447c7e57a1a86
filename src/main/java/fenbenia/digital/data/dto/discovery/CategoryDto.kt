package fenbenia.digital.data.dto.discovery

import com.walletconnect.u06

/**
 * Equality compares the dapps lists element by element, including their order.
 */
data class CategoryDto(
    @u06("title")
    val title: String,
    @u06("dapps")
    val dapps: List<DappDto>,
)
