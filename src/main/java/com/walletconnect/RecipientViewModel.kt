/*
 * Backs the transfer recipient screen. It reads navigation arguments from SavedStateHandle and
 * lists the user's other wallets and the saved contacts on the same network. A chosen contact or a
 * typed address then leads to the contact detail screen. applyList rebuilds listItems on each
 * wallet emission and publishes a copy to contactsList, while searchContacts filters that same
 * backing list. selectedWallet, shared by applyWallet and applyList, decides both the wallet rows
 * and the contact network filter.
 */
package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.AddressBookDto
import fenbenia.digital.domain.NetworkTypeEnum

class RecipientViewModel(
    router: Router,
    val walletRepository: WalletRepository,
    val contactRepository: AddressBookDao,
    val transferScreens: TransferScreens,
    private val contextRepository: ContextRepository,
    val state: SavedStateHandle,

    ) : BaseViewModel(router) {

    /* Args */

    private val prefilledAddress by lazy { state.get<String>("PREFILLED_ADDRESS") }
    private val fromWalletAddress by lazy { state.get<String>("FROM_WALLET_ADDRESS") }
    /**
     * Required argument: the !! throws if it is absent, and both the network filter and
     * submitAddress rely on it.
     */
    val fromWalletNetwork by lazy { state.get<String>("FROM_WALLET_NETWORK")!! }
    val selectedTokenArg by lazy { state.get<TokenModel>("SELECTED_TOKEN") }
    val nftModel by lazy { state.get<NftItem>("NFT_MODEL") }

    /* State */

    val selectedContact = MutableLiveData<ContactModel>()
    val selectedContactLive: LiveData<ContactModel> = selectedContact

    val visibleFlag = MutableLiveData<Boolean>()
    val visibleFlagLive: LiveData<Boolean> = visibleFlag

    private val contactsList = MutableLiveData<List<ContactModel>>()
    val contactsListLive: LiveData<List<ContactModel>> = contactsList

    val walletSelection = MutableLiveData<TotalWalletModel?>()
    val walletSelectionLive: LiveData<TotalWalletModel?> = walletSelection

    private val addressInput = MutableLiveData<String>()
    val addressInputLive: LiveData<String> = addressInput

    /* Internal */

    private var pendingJob: Job? = null
    private var applyJob: Job? = null
    var searchJob: Job? = null
    var contactSelected: Boolean = false
    var selectedToken: TokenModel? = null
    /**
     * Backing rows of the last list built, headers included; searchContacts filters it, so it
     * keeps the full list between rebuilds.
     */
    private val listItems = ArrayList<ContactModel>()
    var selectedWallet: TotalWalletModel? = null

    init {
        applyList(null)
    }

    /* Helpers */

    fun applyList(contact: ContactModel?) {
        // Cancels any earlier rebuild so two collectors never clear and fill listItems at the same
        // time.
        applyJob?.cancel()
        applyJob = launchTracked(null) {
            run {
                // collectLatest abandons a half-built pass when the wallets flow emits again, and
                // each pass starts by clearing listItems.
                walletRepository.getWallets().collectLatest { wallets ->
                    listItems.clear()

                    if (wallets.isNotEmpty()) {
                        val totalWalletsModel = wallets.map(WalletMappers::toTotalWalletModel)

                        // Picks the wallet that matches both the source address and the network
                        // argument, else the first wallet; with no match among wallets A and B, A
                        // is chosen.
                        val selectedTransferWallet =
                            totalWalletsModel.firstOrNull { item ->
                                item.walletAddress == fromWalletAddress
                                    && item.network.apiName == fromWalletNetwork
                            } ?: totalWalletsModel.firstOrNull()

                        // Only the first pass sets the default wallet and the prefilled address;
                        // after that applyWallet sets selectedWallet and later emissions keep it.
                        if (selectedWallet == null) {
                            walletSelection.value = selectedTransferWallet

                            if (prefilledAddress != null) {
                                addressInput.value = prefilledAddress
                            }

                            selectedWallet = selectedTransferWallet
                        }

                        // Other wallets on the selected wallet's network become rows: with A(X,
                        // ETH) selected, B(Y, ETH) is listed, while C(Z, BTC) and A itself are
                        // not. A row is marked selected when its apiId equals the given contact's.
                        val walletMenuItems = totalWalletsModel.filter { item ->
                            item.walletAddress != selectedWallet?.walletAddress &&
                                item.network == selectedWallet?.network
                        }.map { item ->
                            ContactModel(
                                item.rawId,
                                item.name,
                                item.valueCoin.toPlainString(),
                                item.network,
                                item.walletAddress,
                                null,
                                item.apiId == contact?.apiId,
                                item.apiId,
                                3
                            )
                        }

                        if (walletMenuItems.isNotEmpty()) {
                            listItems.add(
                                ContactModel(0, contextRepository.getString(R.string.MyWallets_Title), null, NetworkTypeEnum.UNKNOWN, "", null, false, null, 0, 501)
                            )
                            listItems.addAll(walletMenuItems)
                        }
                    }

                    val contacts =
                        contactRepository.getAll().map(AddressBookDto::toContactModel)

                    /* Filter by network */
                    val networkMenuItems = contacts.filter { item ->
                        val networkItem =
                            selectedWallet?.network?.networkGroup
                                ?: NetworkTypeEnum.findByApiName(fromWalletNetwork).networkGroup

                        // A contact is kept when the network group detected from its address
                        // equals the selected wallet's group, or the network argument's group
                        // while no wallet is selected.
                        val itemNetwork =
                            walletRepository.detectAddressType(item.address).second

                        return@filter itemNetwork == networkItem
                    }

                    if (networkMenuItems.isNotEmpty()) {
                        listItems.add(
                            ContactModel(0, contextRepository.getString(R.string.addressBookTitle), null, NetworkTypeEnum.UNKNOWN, "", null, false, null, 0, 501)
                        )

                        // onEach changes the contact models in place: only the one whose id equals
                        // the given contact is marked, and a null contact clears every mark.
                        val selectedMenuItems = networkMenuItems.onEach { item ->
                            item.isSelected = if (contact == null) false else item.id == contact.id
                        }

                        listItems.addAll(selectedMenuItems)
                    }

                    // Publishes a copy so the next pass's clear() does not change the list that
                    // observers already hold.
                    contactsList.value = ArrayList(listItems)

                    // contactSelected tells submitAddress to use this contact instead of the typed
                    // address.
                    if (contact != null) {
                        contactSelected = true
                        selectedContact.value = contact
                    }
                }
            }
        }
    }

    /** Shows the rows whose title or address contains the text; an empty text shows them all. */
    fun searchContacts(text: String) {
        contactsList.value = listItems.filter { it.itemType == 1 || it.title.contains(text, true) || it.address.contains(text, true) }
    }

    fun applyWallet(chosenWallet: TotalWalletModel) {
        // selectedWallet is set before applyList so the rebuild filters by the new network, and
        // the current contact stays marked.
        selectedWallet = chosenWallet
        walletSelection.value = chosenWallet
        applyList(selectedContact.value)
    }

    /* Actions */

    fun submitAddress(address: String) {
        val contact = selectedContact.value

        // Both a stored contact and the flag are needed; otherwise the typed address is wrapped in
        // a new ContactModel on the network from the source argument.
        if (null != contact && contactSelected) {
            router.navigate(transferScreens.createContactDetail(contact))
        } else {
            val network = NetworkTypeEnum.findByApiName(fromWalletNetwork)
            router.navigate(
                transferScreens.createContactDetail(
                    ContactModel(0, "", null, network, address, null, false, null, 0, 487)
                )
            )
        }
    }
}
