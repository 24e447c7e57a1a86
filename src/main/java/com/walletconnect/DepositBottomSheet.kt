package com.walletconnect

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetWalletDetailsDepositBinding

class DepositBottomSheet :
    BaseBottomSheet(R.layout.sheet_wallet_details_deposit) {

    companion object {
        const val initialValue = 0
    }

    /**
     * The view model is shared with the parent fragment. viewModelFactory must be set by
     * injectDependencies before viewModel is first read.
     */
    private val viewModel: DepositViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }

    lateinit var viewModelFactory: ViewModelFactory

    override fun injectDependencies(appComponent: AppComponent) {
        (appComponent as AppComponentImpl).createDepositComponent().let { component ->
            dependencies = component.parent.dependenciesProvider.get()
            viewModelFactory = component.viewModelFactory()
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val views = SheetWalletDetailsDepositBinding.bind(view)

        // Bound to viewLifecycleOwner, the observer is dropped when the sheet's view is destroyed.
        viewModel.depositData.observe(viewLifecycleOwner, DepositStateHandler(views, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(DepositShowListener())
        }
}
