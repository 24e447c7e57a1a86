package com.walletconnect

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fenbenia.digital.R

/**
 * Handles a scanned QR code (SCANNED_TEXT): an address of the selected wallet's network opens the
 * recipient screen with it; a wc: code pairs with its dApp; any other text is refused with a dialog.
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

    // Once per screen (onCreate, not each view): coming back to it from the recipient screen handles nothing again.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A scanned wc: code (posted as the error) pairs as a wc: link does (RootFragment), and the screen closes.
        viewModel.error.observe(this) { viewModel.walletConnectRepository.removeSession(it); viewModel.router.back() }
        val text = arguments?.getString("SCANNED_TEXT") ?: return
        if (savedInstanceState == null) viewModel.launchTracked(null) { QrScannedCoroutine(viewModel, text)() }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
