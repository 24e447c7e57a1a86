package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetImportWalletBinding

class ImportWalletSheet : BaseBottomSheet(R.layout.sheet_import_wallet) {

    /**
     * The view model is scoped to the parent fragment, so this sheet must be shown as a child
     * fragment.
     */
    private val viewModel: WalletsViewModel by createViewModelLazy(
        WalletsViewModel::class,
        ViewModelStoreProducer { requireParentFragment() },
        ViewModelFactoryProducer(this) { viewModelFactory }
    )
    lateinit var viewModelFactory: ViewModelFactory7

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Runs from BaseBottomSheet.onCreate, before the view model is first read, so viewModelFactory
     * is set in time.
     */
    override fun injectDependencies(component: AppComponent) {
        (component as AppComponent).walletsComponent().also {
            dependencies = it.appComponent.sheetDependenciesProvider.get()
            viewModelFactory = it.viewModelFactory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SheetImportWalletBinding.bind(view).apply {
            createWalletBtn.setOnClickListener {
                viewModel.onCreateWalletClicked()
            }
            importWalletBtn.setOnClickListener {
                viewModel.onImportWalletClicked()
            }
        }
    }
}
