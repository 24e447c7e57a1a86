package com.walletconnect

import kotlin.Unit
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.AddressBookDto

suspend fun NewContactViewModel.saveContact() {
    val existingContacts = contactRepository.getAll().map { it.address }
    val alreadyExits = existingContacts.contains(address)
    val contactId: Long? = state.get("CONTACT_ID")

    // A matching address blocks only new contacts; with a contact id the save goes ahead, so an
    // edited contact can keep its own address.
    if (alreadyExits && contactId == null) {
        mutableAlert.value = Pair(false, contextRepository.getString(R.string.NewContact_AddressAlreadyAdded_Error))
        return
    } else {
        withIoContext { saveContactDetails(contactId) }
    }
}

private suspend fun NewContactViewModel.saveContactDetails(contactId: Long?) {
    // With an empty title or address nothing is saved or emitted.
    if(title.isNotEmpty() && address.isNotEmpty()) {
        if(!walletRepository.validateAddress(address).component2()) {
            mutableLoading.value = Unit
            return
        }

        // A title handed in means an existing contact is being edited
        if(state.b<String?>("TITLE").isNullOrEmpty()) {
            val addressBookDto = AddressBookDto(
                address = address,
                title = title,
                o65.e.f()
            )

            // The id returned for the new row is copied into the emitted item.
            contactRepository.insertOrReplace(
                addressBookDto
            ).let { id -> mutableContacts.value = addressBookDto.copy(id = id).toAddressBookItem() }

        } else {

            val addressBookDto = AddressBookDto(
                address = address,
                title = title,
                o65.e.f(),
                id = contactId!!
            )

            contactRepository.update(
                addressBookDto
            )

            mutableContacts.value = addressBookDto.toAddressBookItem()
        }
    }
}
