/*
 * Shows deposit details in a bottom sheet. injectDependencies fills dependencies and the view
 * model factory from a deposit component, and onViewCreated binds the layout and routes every
 * depositData update to a DepositStateHandler. The dialog is a BottomSheetDialog that gets a
 * BottomSheetShowListener.
 */
package com.walletconnect

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetWalletDetailsDepositBinding

class DepositBottomSheet :
    BaseBottomSheet(R.layout.sheet_wallet_details_deposit) {

    companion object {
        const val initialValue = 0
    }

    /**
     * The view model belongs to this sheet, whose arguments it reads. viewModelFactory must be set
     * by injectDependencies before viewModel is first read.
     */
    private val viewModel: DepositViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun injectDependencies(appComponent: AppComponent) {
        appComponent.createDepositComponent().let { component ->
            dependencies = component.parent.dependenciesProvider.get()
            viewModelFactory = component.viewModelFactory()
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val views = SheetWalletDetailsDepositBinding.bind(view)

        // Observing with viewLifecycleOwner detaches the handler when the sheet's view is
        // destroyed, so it never touches a stale binding.
        viewModel.depositData.observe(viewLifecycleOwner, DepositStateHandler(views, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener())
        }
}
