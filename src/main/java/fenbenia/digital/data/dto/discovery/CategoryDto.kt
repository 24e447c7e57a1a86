/*
 * Groups dapp entries under one titled category, as held in DiscoverDto's categories list.
 */
package fenbenia.digital.data.dto.discovery

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("dapps")
    val dapps: List<DappDto>,
)
