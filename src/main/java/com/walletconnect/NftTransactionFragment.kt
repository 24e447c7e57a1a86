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
import fenbenia.digital.resources.FenbeniaToolbar
import fenbenia.digital.resources.SmartEditText

/**
 * Screen for sending an NFT: picks a recipient, a quantity and a gas option, then hands off to
 * review.
 */
class NftTransactionFragment : BaseFragment(R.layout.fragment_nft_transaction) {

    /**
     * Must be set before viewModel is first read, because the viewModels lambda reads it then.
     * setupData assigns it.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: NftTransactionViewModel by viewModels { viewModelFactory }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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

        val viewHolder = NftTransactionViews(
            addressTV,
            authorTV,
            availableTV,
            editIV,
            feeUsdValueTV,
            gasVG,
            gasValueTV,
            minTV,
            nftNameTV,
            nftSubtitleTV,
            previewIV,
            quantityET,
            quantityTV,
            quantityVG,
            reviewBtn,
            separator,
            speedValueTV,
            toolbar,
            transactionVG
        )

        // Leaves the flow for whichever screen fromScreenProvider holds, not the previous
        // back-stack entry.
        toolbar.setOnRightTextClickListener {
            viewModel.router.backTo(viewModel.fromScreenProvider.value)
        }
        // The empty recipient row, the name and the edit icon all open the same contact picker.
        // Its answer comes back through "CONTACT_RESULT".
        transactionVG.setOnClickListener {
            viewModel.onContactPicker(childFragmentManager)
        }
        authorTV.setOnClickListener {
            viewModel.onContactPicker(childFragmentManager)
        }
        editIV.setOnClickListener {
            viewModel.onContactPicker(childFragmentManager)
        }
        gasVG.setOnClickListener {
            viewModel.onFeesPicker(childFragmentManager)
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
                // Forwards the whole current text on every edit, so clearing the field sends "".
                viewModel.onAmountChanged(charSequence.toString())
            }
        })

        viewModel.walletData.observe(viewLifecycleOwner) { walletDataState ->
            walletDataState.run {
                // Each part of the state is optional. A null part leaves the views it fills
                // showing their last values.
                nftData?.let {
                    setNftImg(
                        it.matcher,
                        it.relatedUid,
                        it.instanceUidOrSerialNum,
                        viewHolder
                    )
                }
                tokenData?.let { viewHolder.nftNameTV.text = it.mainText }
                availabilityData?.let { viewHolder.availableTV.text = it.availability }
                availabilityData?.let { viewHolder.nftSubtitleTV.text = it.additionalText }
            }
        }
        // A null contact means no recipient yet. The entry row shows and review is disabled until
        // one is picked.
        viewModel.contact.observe(viewLifecycleOwner) { contact ->
            if (contact == null) {
                viewHolder.transactionVG.isVisible = true
                viewHolder.addressTV.isVisible = false
                viewHolder.editIV.isVisible = false
                viewHolder.authorTV.text = resources.getString(R.string.Internal_Textfield_AddressDomainOrName)
                viewHolder.reviewBtn.isEnabled = false
            } else {
                viewHolder.transactionVG.isVisible = false
                viewHolder.addressTV.isVisible = true
                viewHolder.editIV.isVisible = true
                // item1 is shown as the address and item2 in authorTV.
                viewHolder.addressTV.text = contact.address.item1
                viewHolder.authorTV.text = contact.address.item2
                viewHolder.reviewBtn.isEnabled = true
            }
        }

        // Both this and the quantity observer write quantityTV, so whichever emits last wins.
        viewModel.nftData.observe(viewLifecycleOwner) { nftData ->
            viewHolder.quantityTV.text = nftData.availableFormatted.toString()
        }
        viewModel.gasSelection.observe(viewLifecycleOwner) { gasSelection ->
            gasSelection?.let { viewHolder.speedValueTV.text = gasSelection.text }
        }
        viewModel.feeAmounts.observe(viewLifecycleOwner) { feeAmounts ->
            feeAmounts?.let {
                // The fiat amount is preferred. The token amount shows only when there is no fiat
                // value.
                viewHolder.gasValueTV.text = feeAmounts.fiat?.text ?: feeAmounts.token.text
            }
        }
        viewModel.quantity.observe(viewLifecycleOwner) { nftData ->
            viewHolder.quantityTV.text = nftData.availableFormatted.toString()
        }
        viewModel.amountInput.observe(viewLifecycleOwner) { amountState ->
            amountState?.let {
                // Any non-null amount enables review, even with no recipient. A later null contact
                // disables it again.
                viewHolder.reviewBtn.isEnabled = true
            }
        }
        // The keys must match the ones the contact and gas pickers post under, or results never
        // arrive.
        observeResult("CONTACT_RESULT") { _, bundle ->
            bundle.getPhoneContactNftResult().let { contactResult ->
                viewModel.onContactSelected(contactResult)
            }
        }
        observeResult("GAS_RESULT") { _, bundle ->
            bundle.getGasFragmentResult().let { gasResult ->
                viewModel.onGasSelected(gasResult)
            }
        }
    }

    // Looks up a child of the inflated layout; a missing one fails with its resource name.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun setupData(context: AppComponent) {
        val appComponent: AppComponent = (context as AppComponentProvider).provideAppComponent()
        tracker = appComponent.component.trackerProvider.get()
        viewModelFactory = appComponent.create()
    }

    /**
     * The id is ignored. The review button is the only one that shows progress.
     */
    override fun showProgress(@Suppress("UNUSED_PARAMETER") buttonId: Int) {
        val reviewButton: Button = requireView().findViewById(R.id.reviewBtn)
        reviewButton.showLoadingIndicator(8f, 4f)
    }

    override fun dismissProgress() {
        val reviewButton: Button = requireView().findViewById(R.id.reviewBtn)
        // Puts back the review label and makes the button clickable again.
        reviewButton.setClickableText(getString(R.string.ButtonTitle_Review), true)
    }

    override fun getStateViewModel() = viewModel
}
