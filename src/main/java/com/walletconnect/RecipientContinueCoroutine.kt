/*
 * Sends an event whose code depends on the contact's item type and on whether an NFT is being
 * sent, then navigates only when an origin screen was passed. NFT transfers go to contact
 * selection and others go to wallet search. An address that differs from the selected contact's
 * display text becomes a fresh ContactModel, while a match reuses that contact, saving its color
 * first when one is set.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.wallet.AddressBookDto

/**
 * Opens the transfer screen for the entered recipient. When the recipient is the
 * selected contact and that contact has a color, it is saved to the address book first.
 */
internal suspend fun RecipientViewModel.continueClick(address: String) = withIoContext {
    val selectedContact = selectedContact.value
    val wallet = walletSelection.value
    val origin = state.get<String>("FROM_SCREEN")
    if (wallet == null) return@withIoContext
    val nftArg = nftModel

    // Item types 3 and 2 swap to event codes 2 and 3, and a null contact or any other type gives
    // 1.
    val eventType = when (selectedContact?.itemType) {
        3 -> 2
        2 -> 3
        else -> 1
    }
    if (nftArg == null) {
        sendEvent(WalletEvent3(eventType))
    } else {
        sendEvent(NftEvent(eventType))
    }

    // The event is already sent when origin is missing, so only navigation is skipped.
    if (origin == null) return@withIoContext

    // Built the same way as the text shown for a chosen contact; it is null without a contact, so
    // any typed address takes the new-contact branch.
    val formattedAddress = selectedContact?.let { "${it.title} (${it.address.abbreviateMiddle()})" }
    if (address != formattedAddress) {
        val nftModel = nftModel
        if (nftModel != null) {
            val destContact = ContactModel(0, "", null, wallet.network, address, null, false, null, 0, 487)
            router.navigate(transferScreens.createContactSelection(destContact, wallet, origin, nftModel))
        } else {
            val destContact = ContactModel(0, "", null, wallet.network, address, null, false, null, 0, 487)
            val token = selectedToken ?: selectedTokenArg

            router.navigate(
                transferScreens.createWalletSearch(
                    address = origin,
                    wallet = wallet,
                    destContact = destContact,
                    selectedToken = token,
                )
            )
        }
    } else {
        // This cannot be null here, because formattedAddress was non-null and equal to address.
        var savedContact = selectedContact!!
        val currentColorId = this@continueClick.selectedContact.value?.contactColorId
        if (currentColorId != null) {
            val dto = AddressBookDto(
                colorId = currentColorId,
                name = savedContact.title,
                id = savedContact.id,
                address = savedContact.address
            )
            // The value returned by the insert goes into the copied contact, and the list is
            // refreshed with that copy before navigating.
            val nameId = contactRepository.insertOrReplace(dto)
            savedContact = ContactModel.copy(savedContact, nameId, null, 510)
            applyList(savedContact)
        }
        val nftModel = nftModel
        if (nftModel != null) {
            val destContact = ContactModel.copy(savedContact, 0, wallet.network, 503)
            router.navigate(transferScreens.createContactSelection(destContact, wallet, origin, nftModel))
        } else {
            val destContact = ContactModel.copy(savedContact, 0, wallet.network, 503)
            router.navigate(
                transferScreens.createWalletSearch(
                    address = origin,
                    wallet = wallet,
                    destContact = destContact,
                    selectedToken = selectedToken ?: selectedTokenArg,
                )
            )
        }
    }
}
