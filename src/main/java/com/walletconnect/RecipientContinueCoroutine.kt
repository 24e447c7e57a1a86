package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.wallet.AddressBookDto

/**
 * Opens the transfer screen for the entered recipient. When the recipient is the
 * selected contact and that contact has a color, it is saved to the address book first.
 */
internal suspend fun RecipientViewModel.continueClick(address: String) = withIoContext {
    // With no selected contact, the method returns before any event is sent.
    val selectedContact = selectedContact.value ?: return@withIoContext
    val wallet = walletSelection.value
    val origin = savedState.get<String>("FROM_SCREEN")
    if (wallet == null) return@withIoContext
    val nftArg = nftModel

    // Item types 2 and 3 swap; every other type maps to 1.
    val eventType = when (selectedContact.itemType) {
        3 -> 2
        2 -> 3
        else -> 1
    }
    if (nftArg == null) {
        sendEvent(WalletEvent(eventType))
    } else {
        sendEvent(NftEvent(eventType))
    }

    // The event is sent even when there is no origin screen, but navigation needs the origin.
    if (origin == null) return@withIoContext

    val formattedAddress = "${selectedContact.title} (${formatHidden(selectedContact.address)})"
    // Text that differs from the contact's display string is treated as a typed address, so a bare
    // contact is built from it.
    if (address != formattedAddress) {
        val nftModel = nftModel
        if (nftModel != null) {
            val destContact = ContactModel(
                networkType = wallet.network,
                address = address,
            )
            router.navigate(transferScreens.createContactSelection(destContact, wallet, origin, nftModel))
        } else {
            val destContact = ContactModel(
                networkType = wallet.network,
                address = address,
            )
            // A token chosen on this screen takes precedence over the one passed in.
            val token = selectedToken ?: selectedTokenArg.value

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
        var savedContact = selectedContact
        // This reads the current flow value, not the captured local, so a color set since capture
        // still triggers a save.
        if (this@continueClick.selectedContact.value?.contactColorId != null) {
            val dto = AddressBookDto(
                colorId = savedContact.contactColorId ?: 0,
                name = savedContact.title,
                id = savedContact.id,
                address = savedContact.address
            )
            // The id returned by the repository replaces the contact's id before it is applied and
            // passed on.
            val nameId = contactRepository.save(dto)
            savedContact = savedContact.copy(id = nameId)
            applyContact(savedContact)
        }
        val nftModel = nftModel
        if (nftModel != null) {
            val destContact = savedContact.copy(networkType = wallet.network)
            router.navigate(transferScreens.createContactSelection(destContact, wallet, origin, nftModel))
        } else {
            val destContact = savedContact.copy(networkType = wallet.network)
            router.navigate(
                transferScreens.createWalletSearch(
                    address = origin,
                    wallet = wallet,
                    destContact = destContact,
                    selectedToken = selectedToken ?: selectedTokenArg.value,
                )
            )
        }
    }
}
