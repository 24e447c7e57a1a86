/*
 * Shows an NFT, a recipient, a gas speed with its fees and a quantity, then hands the user's
 * actions to NftTransactionViewModel. onViewCreated looks up every view by ID, wires clicks and
 * quantity edits to the view model, and renders its LiveData. Results from other screens arrive
 * under two observeResult keys: a contact refreshes gas through provideNftGas, and a gas choice
 * sets selectedGas and then the priority. The review button also serves as the progress indicator
 * in showProgress and dismissProgress. viewModelFactory must be assigned, as setupData does,
 * before viewModel is first read.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.resources.FenbeniaToolbar
import fenbenia.digital.resources.SmartEditText

class NftTransactionFragment : BaseViewModelFragment<NftTransactionViewModel>(R.layout.fragment_nft_transaction) {

    /**
     * Set only in setupData; reading viewModel before that throws, because the lateinit factory is
     * still unassigned.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The viewModels delegate is lazy, so the factory lambda runs on first access and later reads
     * reuse the same instance.
     */
    private val viewModel: NftTransactionViewModel by viewModels { viewModelFactory }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireChild throws if any of these IDs is absent, so the layout must contain every view
        // listed here.
        val addressTV: TextView = view.requireChild(R.id.addressTV)
        val authorTV: TextView = view.requireChild(R.id.authorTV)
        val availableTV: TextView = view.requireChild(R.id.availableTV)
        val divider: View = view.requireChild(R.id.divider)
        val editIV: ImageView = view.requireChild(R.id.editIV)
        val feeUsdValueTV: TextView = view.requireChild(R.id.feeUsdValueTV)
        val gasTV: TextView = view.requireChild(R.id.gasTV)
        val gasVG: ConstraintLayout = view.requireChild(R.id.gasVG)
        val gasValueTV: TextView = view.requireChild(R.id.gasValueTV)
        val imageVG: ConstraintLayout = view.requireChild(R.id.imageVG)
        val minTV: TextView = view.requireChild(R.id.minTV)
        val nftNameTV: TextView = view.requireChild(R.id.nftNameTV)
        val nftSubtitleTV: TextView = view.requireChild(R.id.nftSubtitleTV)
        val previewIV: ImageView = view.requireChild(R.id.previewIV)
        val quantityET: SmartEditText = view.requireChild(R.id.quantityET)
        val quantityTV: TextView = view.requireChild(R.id.quantityTV)
        val quantityVG: CardView = view.requireChild(R.id.quantityVG)
        val recipientVG: LinearLayout = view.requireChild(R.id.recipientVG)
        val reviewBtn: Button = view.requireChild(R.id.reviewBtn)
        val separator: View = view.requireChild(R.id.separator)
        val speedTV: TextView = view.requireChild(R.id.speedTV)
        val speedValueTV: TextView = view.requireChild(R.id.speedValueTV)
        val toHintTV: TextView = view.requireChild(R.id.toHintTV)
        val toolbar: FenbeniaToolbar = view.requireChild(R.id.toolbar)
        val transactionVG: ConstraintLayout = view.requireChild(R.id.transactionVG)

        toolbar.setOnRightTextClickListener {
            // The anonymous Screen exists only to carry fromScreenProvider as the key that backTo
            // searches for in the chain.
            viewModel.router.backTo(object : com.github.terrakok.cicerone.Screen { override val screenKey = viewModel.fromScreenProvider })
        }
        transactionVG.setOnClickListener {
            // The container, the author text and the edit icon all start the same coroutine, so
            // each of them opens the same recipient flow.
            viewModel.launchTracked(null) { AuthorClickCoroutine(viewModel)() }
        }
        authorTV.setOnClickListener {
            viewModel.launchTracked(null) { AuthorClickCoroutine(viewModel)() }
        }
        editIV.setOnClickListener {
            viewModel.launchTracked(null) { AuthorClickCoroutine(viewModel)() }
        }
        gasVG.setOnClickListener {
            viewModel.onCustomClick()
        }
        reviewBtn.setOnClickListener {
            viewModel.onReview()
        }
        quantityET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                offset: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Passes the whole current text on every change, including changes made by code,
                // so the view model always gets the full string, not a delta.
                viewModel.onAmountChanged(charSequence.toString())
            }
        })

        viewModel.nftData.observe(viewLifecycleOwner) { nft ->
            nftNameTV.text = nft.name
            nftSubtitleTV.text = nft.collection.name
        }
        viewModel.contact.observe(viewLifecycleOwner) { contact ->
            if (contact == null) {
                // With no contact, the picker row and a placeholder are shown, the address and
                // edit icon are hidden, and review is disabled.
                transactionVG.isVisible = true
                addressTV.isVisible = false
                editIV.isVisible = false
                authorTV.text = resources.getString(R.string.Internal_Textfield_AddressDomainOrName)
                reviewBtn.isEnabled = false
            } else {
                // A chosen contact swaps the picker for its address and title and enables review.
                transactionVG.isVisible = false
                addressTV.isVisible = true
                editIV.isVisible = true
                addressTV.text = contact.address
                authorTV.text = contact.title
                reviewBtn.isEnabled = true
            }
        }

        viewModel.gasSelection.observe(viewLifecycleOwner) { gasSelection ->
            gasSelection?.let { speedValueTV.text = "${it.first.name.lowercase().replaceFirstChar { c -> c.uppercase() }} (${it.second} Gwei)" }
        }
        viewModel.feeAmounts.observe(viewLifecycleOwner) { feeAmounts ->
            feeAmounts?.let {
                // toPlainString keeps the value out of exponent notation before formatDecimal is
                // applied, with 8 digits for the gas amount and 2 for USD.
                gasValueTV.text = it.first.toPlainString().formatDecimal(8)
                // In "$${...}", the first $ is a literal dollar sign and the second opens the
                // template.
                feeUsdValueTV.text = "$${it.second.toPlainString().formatDecimal(2)}"
            }
        }
        viewModel.quantity.observe(viewLifecycleOwner) { count ->
            quantityTV.text = count.toString()
        }
        viewModel.amountInput.observe(viewLifecycleOwner) { amountState ->
            amountState?.let {
                // This observer and the contact observer both set reviewBtn.isEnabled, so
                // whichever fires last decides the button's state.
                reviewBtn.isEnabled = true
            }
        }
        observeResult<ContactModel>("CONTACT_RESULT") { contact ->
            viewModel.contact.value = contact
            viewModel.provideNftGas()
        }
        observeResult<Pair<PriorityEnum, GasModel>>("GAS_RESULT") { gasResult ->
            viewModel.selectedGas = gasResult.second
            viewModel.setPriority(gasResult.first)
        }
    }

    // Looks up a child of the inflated layout; a missing one fails with its resource name.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun setupData(context: AppComponent) {
        val appComponent = context.viewModelProvider()
        // Both the tracker and the factory come from the same viewModelProvider result, and they
        // must be set before viewModel is used.
        tracker = appComponent.component.trackerProvider.get()
        viewModelFactory = appComponent.create()
    }

    override fun showProgress(@Suppress("UNUSED_PARAMETER") buttonId: Int) {
        // buttonId is ignored: progress always appears on the review button.
        val reviewButton: Button = requireView().requireChild(R.id.reviewBtn)
        reviewButton.showLoadingIndicator(8f, 4f)
    }

    override fun dismissProgress() {
        val reviewButton: Button = requireView().requireChild(R.id.reviewBtn)
        // Restores the review label and makes the button clickable again after showProgress.
        reviewButton.setClickableText(getString(R.string.ButtonTitle_Review), true)
    }

    /**
     * Hands this fragment's view model to the base class for the state handling it performs.
     */
    override fun getStateViewModel() = viewModel
}
