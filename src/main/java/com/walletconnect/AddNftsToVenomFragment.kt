/*
 * Presents a form for registering an NFT collection by address and relays its inputs to
 * AddNftsToVenomViewModel. setupData fills the tracker and the factory. onViewCreated then
 * collects the required views into an AddNftsFormBinding, wires listeners on them, and observes
 * the view model's state, result and loading streams. Each stream is handed to a dedicated
 * observer that receives the binding or the fragment. Every address edit is forwarded through
 * launchTracked, so the view model, not the fragment, decides how the form reacts to it.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeniaToolbar

class AddNftsToVenomFragment : BaseFragment(
    R.layout.fragment_add_nfts_to_venom
) {

    /**
     * Assigned only in setupData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    /**
     * The factory lambda reads the lateinit viewModelFactory on first access, so setupData must
     * run before anything touches viewModel.
     */
    private val viewModel by viewModels<AddNftsToVenomViewModel> { viewModelFactory }

    override fun getStateViewModel(): AddNftsToVenomViewModel = viewModel

    /**
     * Runs with the module as receiver, so the call on the right resolves to the module's
     * viewModelFactory() while the assignment targets this fragment's field.
     */
    override fun setupData(component: AppComponent) = WalletConnectModule2(component).run {
        tracker = appComponent.trackerProvider.get()
        viewModelFactory = viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is built once here and shared by the listeners and all three observers
        // below.
        val binding = bindViews(view)

        binding.bind()

        subscribeAddressState(binding)
        subscribeResult()
        subscribeLoading(binding)
    }

    /**
     * A wrong view type fails the cast with ClassCastException, just as a missing view fails the
     * lookup.
     */
    private fun bindViews(view: View): AddNftsFormBinding {
        // Every listed view is required; the first missing one aborts with its resource name.
        fun findRequired(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val button = findRequired(R.id.addBtn) as Button
        val addressEditText = findRequired(R.id.addressET) as EditText
        // Looked up only to require that the view exists with this type; the result is discarded.
        findRequired(R.id.addressTIL) as TextInputLayout
        val addressTextView = findRequired(R.id.addressTV) as TextView
        val collectionNameEditText = findRequired(R.id.collectionNameET) as EditText
        findRequired(R.id.collectionNameTIL) as TextInputLayout
        findRequired(R.id.collectionNameTV) as TextView
        val collectionSymbolEditText = findRequired(R.id.collectionSymbolET) as EditText
        findRequired(R.id.collectionSymbolTV) as TextView
        val nameEditText = findRequired(R.id.nameET) as EditText
        findRequired(R.id.nameTIL) as TextInputLayout
        findRequired(R.id.nameTV) as TextView
        val toolbar = findRequired(R.id.toolbar) as FenbeniaToolbar
        // Asserts that the root is a ConstraintLayout; nothing else uses the cast.
        view as ConstraintLayout

        return AddNftsFormBinding(
            button,
            addressEditText,
            addressTextView,
            collectionNameEditText,
            collectionSymbolEditText,
            nameEditText,
            toolbar
        )
    }

    private fun AddNftsFormBinding.bind() {
        mScanTextView.setOnClickListener(ClickActionListener(6, this@AddNftsToVenomFragment))

        // Copies the text into a String before launching, so later edits to the mutable buffer
        // cannot change the address the job sees; each keystroke starts its own job.
        mAddressEditText.addTextChangedListener(onTextChanged = { text: CharSequence?, _: Int, _: Int, _: Int ->
            val viewModel = viewModel
            val address = text.toString()
            viewModel.launchTracked(null) { viewModel.onAddressEntered(address) }
        })

        mToolbar.setOnRightTextClickListener { viewModel.onBackPressed() }

        mButton.setOnClickListener(ButtonActionListener(4, this@AddNftsToVenomFragment))
    }

    private fun subscribeAddressState(binding: AddNftsFormBinding) {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel.mViewState.observe(viewLifecycleOwner, ButtonStateHandler(binding))
    }

    private fun subscribeResult() {
        viewModel.mViewResult.observe(viewLifecycleOwner, NftsSavedHandler(this))
    }

    private fun subscribeLoading(binding: AddNftsFormBinding) {
        viewModel.mViewLoading.observe(viewLifecycleOwner, LoadingHandler(binding))
    }

    companion object
}
