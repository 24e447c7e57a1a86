/*
 * Bottom sheet that lists the routes of a TransactionsViewModel owned by the parent fragment.
 * onCreate takes the view-model factory from the application's dependency component before
 * anything reads the lazy viewModel. onViewCreated binds the inflated layout and wires both
 * buttons to dismiss the sheet. It then pushes each routes update into the adapter.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fenbenia.digital.R
import fenbenia.digital.app.FenbeniaApp
import fenbenia.digital.app.activity.AppActivity
import fenbenia.digital.databinding.SheetPendingTransactionsBinding

class PendingTransactionsSheet : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: TransactionsViewModelFactory

    // The view model is shared with the parent fragment
    private val viewModel: TransactionsViewModel by viewModels({ requireParentFragment() }) {
        viewModelFactory
    }

    private val adapter: TransactionRailAdapter = TransactionRailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lateinit factory must be set here, before the lazy viewModel is first read in
        // onViewCreated; reading viewModel earlier would throw because the factory is still
        // uninitialised.
        viewModelFactory = ((requireActivity() as AppActivity).application as FenbeniaApp)
            .appComponent
            .transactionsComponent()
            .viewModelFactory()

        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FenbeniaBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.sheet_pending_transactions,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SheetPendingTransactionsBinding.bind(view)

        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.doneBtn.setOnClickListener {
            dismiss()
        }

        binding.transactionsRV.adapter = adapter

        // Observing with viewLifecycleOwner stops updates when the sheet's view is destroyed, so
        // the adapter is not fed after the sheet is dismissed.
        viewModel
            .routes
            .observe(viewLifecycleOwner) {
                adapter.updateDataSet(it)
            }
    }
}
