/*
 * Gson-mapped contract address, icon and name; each is nullable, so absent JSON keys stay null.
 */
package fenbenia.digital.data.dto.auth

import com.google.gson.annotations.SerializedName

data class ContractDto(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("name")
    val name: String? = null
)
