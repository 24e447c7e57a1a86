package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R

/**
 * Screen for entering or picking a recipient address. The continue button follows the address
 * text, the selected wallet and whether a contact was picked.
 */
class RecipientFragment : BaseFragment(R.layout.fragment_recipient) {

    lateinit var viewModelFactory: ViewModelFactory

    override val viewModel: RecipientViewModel by viewModels { viewModelFactory }

    /**
     * The flag is set before applyContact so that the check in afterTextChanged accepts the
     * contact's address even when the parser gives another network group.
     */
    private val walletsAdapter = ContactsAdapter {
        viewModel.contactSelected = true
        viewModel.selectedContact.l(it)
        viewModel.applyContact(it)
    }

    override fun setupData(componentHolder: ComponentHolder) {
        val component = (componentHolder as AppComponent).recipientComponent()
        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecipientBinding.bind(view).run {
            /**
             * Setup user inputs and clicks
             */
            with(walletsRV) {
                itemAnimator = null
                adapter = walletsAdapter
            }

            addressET.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    val text: String? = editable?.toString()
                    // Only null text or text with a space shows the edit icon. An empty field
                    // still shows the plus icon, e.g. "0xab" gives plus and "0x ab" gives edit.
                    val addButtonEnabled = !(editable == null || text == null) && !text.contains(" ")

                    addIV.setImageResource(
                        if (addButtonEnabled) R.drawable.ic_circle_plus
                        else R.drawable.ic_circle_edit
                    )

                    viewModel.run {
                        val address = editable.toString()
                        // The previous search is cancelled so an older, slower search does not
                        // deliver results after the one for the current text.
                        searchJob?.cancel()
                        searchJob = launch(null) { searchContacts(address) }

                        // continue is allowed only for an address of the selected wallet's network group
                        // (or a chosen contact) that differs from the selected wallet's own address
                        val networkGroup = selectedWallet.value?.network?.networkGroup
                        val sameGroup = networkGroup == addressParser.parse(address).addressType
                        // The compare ignores case, so "0xAB" and "0xab" count as the same wallet.
                        // With no selected wallet address, this part never blocks continue.
                        continueEnabled.l(
                            (sameGroup || contactSelected) &&
                                !(selectedWallet.value?.address).equals(address, ignoreCase = true)
                        )
                    }
                }
            })
            toolbar.setOnRightTextClickListener { viewModel.onBackPressed() }
            addIV.setOnClickListener {
                // Contact mode is chosen only when the field is known to be empty. A null text
                // counts as not empty.
                viewModel.showContacts(addContact = addressET.text?.isEmpty() == true)
            }
            continueBtn.setOnClickListener { viewModel.openCurrencySelection(addressET.text.toString()) }

            /**
             * Setup view models
             */
            FocusUtils.showKeyboard(addressET)
            viewModel.selectedContactLive.observe(viewLifecycleOwner) {
                val token = it.tokenSymbol ?: it.network.getToken()
                // setText runs afterTextChanged again, which restarts the search and recomputes
                // continue for the contact's address.
                addressET.setText(it.walletAddress)
                toHintTV.text = it.label ?: getString(R.string.select_a_wallet_title, token)
            }
            viewModel.contactsListLive.observe(viewLifecycleOwner) {
                walletsAdapter.items = it

                // This is skipped when the view is already gone, because binding needs a non-null
                // view.
                binding { FocusUtils.showKeyboard(addressET) }
            }
            viewModel.visibleFlagLive.observe(viewLifecycleOwner) {
                updateVisibility(it, true)
            }

            viewModel.walletSelectionLive.observe(viewLifecycleOwner) {
                val token = it?.network?.getToken() ?: getString(R.string.token_main)

                toHintTV.text = getString(R.string.select_a_wallet_title, token)
            }
            viewModel.addressInputLive.observe(viewLifecycleOwner) {
                // Setting the text here also goes through the watcher, so search and continue
                // state follow.
                addressET.setText(it)
            }

            /**
             * Setup layout handlers
             */
            observeResult<Wallet>("SELECTED_WALLET_RESULT") {
                viewModel.applyWallet(chosenWallet = this)
            }
            observeResult<Wallet>("CONTACT_RESULT") {
                viewModel.applyWallet(
                    chosenWallet = this,
                    addContactMode = true
                )
            }
        }
    }

    /**
     * With animate false, the list is hidden as invisible rather than with a long animation. This
     * file always passes true.
     */
    private fun RecipientBinding.updateVisibility(availableFlags: Int, animate: Boolean) {
        continueBtn.show(availableFlags.isContinueVisible())
        walletsRV.show(
            show = availableFlags.isWalletsVisible(),
            long = animate,
            invisible = !animate
        )
    }

    /**
     * Runs the action only while the fragment has a view. Otherwise it does nothing.
     */
    private inline fun binding(crossinline action: RecipientBinding.() -> Unit) {
        view?.run { action(RecipientBinding.bind(this@run)) }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
