/*
 * Screen for typing or picking a recipient address. Each edit of the address field cancels and
 * restarts a contact search, swaps the add icon and recomputes visibleFlag, which shows or hides
 * the continue button. Picking a contact sets contactSelected and pushes it through
 * selectedContactLive, which writes the contact into the field. contactAddress remembers that
 * text, so a later edit that changes it drops the selection. Wallet and contact choices made on
 * other screens arrive as fragment results.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentRecipientBinding

class RecipientFragment : BaseViewModelFragment<RecipientViewModel>(R.layout.fragment_recipient) {

    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: RecipientViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = viewModel

    /**
     * Text the field held right after a contact was filled in; null while that fill is in
     * progress.
     */
    private var contactAddress: String? = null

    private val walletsAdapter = ContactsAdapter {
        viewModel.contactSelected = true
        viewModel.selectedContact.value = it
        viewModel.applyList(it)
    }

    override fun setupData(componentHolder: AppComponent) {
        val component = componentHolder.viewModelProvider()
        tracker = component.component.trackerProvider.get()
        viewModelFactory = component.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentRecipientBinding.bind(view).run {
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
                    // True only for non-null text with no spaces; it picks the plus icon,
                    // otherwise the edit icon.
                    val addButtonEnabled = !(editable == null || text == null) && !text.contains(" ")

                    addIV.setImageResource(
                        if (addButtonEnabled) R.drawable.ic_circle_plus
                        else R.drawable.ic_circle_edit
                    )

                    viewModel.run {
                        val address = editable.toString()
                        // Cancelling first means only the search for the latest text keeps
                        // running.
                        searchJob?.cancel()
                        searchJob = launchTracked(null) { searchContacts(address) }

                        // continue is allowed only for an address of the selected wallet's network group
                        // (or a chosen contact) that differs from the selected wallet's own address
                        val pickedAddress = this@RecipientFragment.contactAddress
                        // Editing the field away from the chosen contact's address drops the
                        // contact selection.
                        if (contactSelected && pickedAddress != null && address != pickedAddress) contactSelected = false
                        val networkGroup = selectedWallet?.network?.networkGroup
                        // The second value of detectAddressType is compared with the selected
                        // wallet's network group.
                        val sameGroup = networkGroup == walletRepository.detectAddressType(address).second
                        visibleFlag.value = (
                            (sameGroup || contactSelected) &&
                                !(selectedWallet?.walletAddress).equals(address, ignoreCase = true)
                        )
                    }
                }
            })
            toolbar.setOnRightTextClickListener { viewModel.onBackPressed() }
            addIV.setOnClickListener {
                // Opens the new contact screen for the typed address, or the chosen contact's.
                viewModel.submitAddress(addressET.text.toString())
            }
            continueBtn.setOnClickListener { viewModel.launchTracked(null) { viewModel.continueClick(addressET.text.toString()) } }

            /**
             * Setup view models
             */
            FocusUtils.showKeyboard(addressET)
            viewModel.selectedContactLive.observe(viewLifecycleOwner) {
                val token = it.networkType?.currency
                // Clearing contactAddress first stops any text change made while filling the field
                // from dropping contactSelected against a stale address. The filled-in text is
                // then stored as the new reference.
                contactAddress = null
                AddressFieldUpdater(this, this@RecipientFragment).invoke(it)
                contactAddress = addressET.text.toString()
                // An empty title becomes null through ifEmpty, so the hint falls back to the
                // token-based text.
                toHintTV.text = it.title.ifEmpty { null } ?: getString(R.string.select_a_wallet_title, token)
            }
            viewModel.contactsListLive.observe(viewLifecycleOwner) {
                walletsAdapter.submitList(it)

                // Rebinds from the fragment's current view, so nothing runs if the view is gone.
                binding { FocusUtils.showKeyboard(addressET) }
            }
            viewModel.visibleFlagLive.observe(viewLifecycleOwner) {
                updateVisibility(it, true)
            }

            viewModel.walletSelectionLive.observe(viewLifecycleOwner) {
                // The subtitle is updated only for a non-null wallet. The hint falls back to
                // token_main when there is no wallet or no currency.
                it?.let { wallet -> SubtitleUpdater(this, this@RecipientFragment).invoke(wallet) }
                val token = it?.network?.currency ?: getString(R.string.token_main)

                toHintTV.text = getString(R.string.select_a_wallet_title, token)
            }
            viewModel.addressInputLive.observe(viewLifecycleOwner) {
                addressET.setText(it)
            }

            /**
             * Setup layout handlers
             */
            observeResult<TotalWalletModel>("SELECTED_WALLET_RESULT") {
                viewModel.applyWallet(chosenWallet = it)
            }
            // A saved contact is shown selected in the rebuilt list.
            observeResult<ContactModel>("CONTACT_RESULT") {
                viewModel.applyList(it)
            }
        }
    }

    /**
     * Shows or hides continueBtn; the list is shown when animate is true, otherwise made
     * invisible.
     */
    private fun FragmentRecipientBinding.updateVisibility(continueVisible: Boolean, animate: Boolean) {
        continueBtn.isVisible = continueVisible
        if (animate) walletsRV.show() else walletsRV.invisible()
    }

    private inline fun binding(crossinline action: FragmentRecipientBinding.() -> Unit) {
        // Skips action when the fragment has no view.
        view?.run { action(FragmentRecipientBinding.bind(this@run)) }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
