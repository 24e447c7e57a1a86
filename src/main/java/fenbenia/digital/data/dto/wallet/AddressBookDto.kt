/*
 * Holds one address book entry; id is 0 unless the caller supplies one.
 */
package fenbenia.digital.data.dto.wallet

data class AddressBookDto(
    val address: String,
    val name: String,
    val colorId: Int,
    val id: Long = 0
)
