package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fenbenia.digital.R

/**
 * Handles a scanned QR code (SCANNED_TEXT): an address of the selected wallet's network opens the
 * recipient screen with it; any other text is refused with a dialog.
 */
class RecipientScannerFragment : BaseViewModelFragment<RecipientScannerViewModel>(R.layout.fragment_recipient_scanner) {

    private lateinit var component: AppComponent

    private val viewModel: RecipientScannerViewModel by viewModels {
        viewModelFactory {
            initializer {
                val state = createSavedStateHandle()
                if (!state.contains("SELECTED_WALLET")) {
                    state["SELECTED_WALLET"] = component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().value
                        ?.let(WalletMappers::toTotalWalletModel)
                }
                RecipientScannerViewModel(
                    component.routerProvider.get(), component.transferScreensProvider.get(), component.selectedWalletRepositoryProvider.get(),
                    component.walletRepositoryProvider.get(), component.walletConnectRepositoryProvider.get(), state,
                )
            }
        }
    }

    override fun getStateViewModel() = viewModel

    fun obtainViewModel() = viewModel

    override fun setupData(appInjector: AppComponent) {
        component = appInjector
        tracker = appInjector.trackerProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = arguments?.getString("SCANNED_TEXT") ?: return
        if (savedInstanceState == null) viewModel.launchTracked(null) { QrScannedCoroutine(viewModel, text)() }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
