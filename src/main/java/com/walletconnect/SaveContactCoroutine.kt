/*
 * Saves the contact being edited in ContactEditViewModel. saveContact refuses a new contact whose
 * address is already stored; otherwise saveContactDetails runs in the IO context, checks the
 * fields and the address type, and inserts or replaces the row. Results come back through the view
 * model's fields: an alert pair for a duplicate, a loading signal for an unrecognised address, and
 * the saved contact otherwise.
 */
package com.walletconnect

import kotlin.Unit
import kotlin.random.Random
import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.AddressBookDto

suspend fun ContactEditViewModel.saveContact() {
    val existingContacts = contactRepository.getAll().map { it.address }
    // Only a new contact, with no CONTACT_ID in the saved state, is blocked as a duplicate, so an
    // edit may keep its own address.
    val alreadyExits = existingContacts.contains(address)
    val contactId: Long? = state.get("CONTACT_ID")

    if (alreadyExits && contactId == null) {
        mutableAlert.value = Pair(false, contextRepository.getString(R.string.NewContact_AddressAlreadyAdded_Error))
        return
    } else {
        withIoContext { saveContactDetails(contactId) }
    }
}

private suspend fun ContactEditViewModel.saveContactDetails(contactId: Long?) {
    // If the title or the address is empty, nothing is saved and nothing is posted.
    if(title.isNotEmpty() && address.isNotEmpty()) {
        if(!walletRepository.detectAddressType(address).first) {
            mutableLoading.postValue(Unit)
            return
        }

        // A title handed in means an existing contact is being edited
        if(state.get<String?>("TITLE").isNullOrEmpty()) {
            val addressBookDto = AddressBookDto(
                address = address,
                name = title,
                Random.nextInt()
            )

            // The id returned by the insert is copied into the posted model, so observers get the
            // stored row's id.
            contactRepository.insertOrReplace(
                addressBookDto
            ).let { id -> mutableContact.postValue(addressBookDto.copy(id = id).toContactModel()) }

        } else {

            val addressBookDto = AddressBookDto(
                address = address,
                name = title,
                Random.nextInt(),
                id = contactId!!
            )

            contactRepository.insertOrReplace(
                addressBookDto
            )

            mutableContact.postValue(addressBookDto.toContactModel())
        }
    }
}

fun ContactEditViewModel.launchSaveContact() = launchTracked("save contact") { saveContact() }

/** An address book row as the contact lists show it. */
fun AddressBookDto.toContactModel() = ContactModel(id, name, null, null, address, colorId, false, null, 2)
