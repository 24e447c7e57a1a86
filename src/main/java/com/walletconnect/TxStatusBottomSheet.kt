/*
 * A bottom sheet that shows a sent transaction's hash and its live status from
 * TransactionStatusViewModel, which is built from the router, the transaction repository and the
 * fragment's saved state.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetTxStatusBinding

/** Shows a sent transaction (its TX_HASH on NETWORK_NAME) until it is confirmed or failed. */
class TxStatusBottomSheet : BaseBottomSheet(R.layout.sheet_tx_status) {

    /**
     * Created lazily on first use through viewModelFactory, so injectDependencies must have run
     * before anything reads viewModel.
     */
    private val viewModel: TransactionStatusViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun injectDependencies(component: AppComponent) {
        viewModelFactory = viewModelFactory {
            initializer {
                // createSavedStateHandle hands the sheet's arguments to the view model.
                TransactionStatusViewModel(
                    component.routerProvider.get(), component.transactionRepositoryProvider.get(), createSavedStateHandle(),
                )
            }
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SheetTxStatusBinding.bind(view)
        // The hash is set once; only the status line changes afterwards.
        binding.hashTV.text = viewModel.hash
        binding.closeBtn.setOnClickListener { dismiss() }
        // Bound to the view's lifecycle. Any status other than Success or Failed, including null,
        // shows as pending.
        viewModel.status.observe(viewLifecycleOwner) {
            binding.statusTV.setText(
                when (it) {
                    TransactionStatus.Success -> R.string.PendingTransactions_Notification_Title_Confirmed
                    TransactionStatus.Failed -> R.string.PendingTransactions_Notification_Title_Failed
                    else -> R.string.PendingTransactions_Title_Pending
                }
            )
        }
    }
}
