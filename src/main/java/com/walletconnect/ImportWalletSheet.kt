/*
 * A bottom sheet with create-wallet and import-wallet buttons. Each click notifies the
 * WalletsViewModel it shares with its parent fragment and then closes the sheet.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetImportWalletBinding

class ImportWalletSheet : BaseBottomSheet(R.layout.sheet_import_wallet) {

    /**
     * The owner is the parent fragment, so the sheet and its parent share one instance.
     * viewModelFactory must be set by injectDependencies before first access, or the lateinit read
     * throws.
     */
    private val viewModel: WalletsViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getViewModel(): BaseViewModel = viewModel

    override fun injectDependencies(component: AppComponent) {
        component.walletsComponent().also {
            dependencies = it.appComponent.dependenciesProvider.get()
            viewModelFactory = it.viewModelFactory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SheetImportWalletBinding.bind(view).apply {
            createWalletBtn.setOnClickListener {
                viewModel.onCreateWalletClicked()
                // Dismissing comes after the view model call, so the click is delivered before the
                // sheet closes.
                dismiss()
            }
            importWalletBtn.setOnClickListener {
                viewModel.onImportWalletClicked()
                dismiss()
            }
        }
    }
}
