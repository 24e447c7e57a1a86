/*
 * Screen where the user picks which wallet the WalletConnect sessions use. setupData takes the
 * tracker and the view-model factory from a WalletConnectSelectionComponent built on AppComponent.
 * onViewCreated wires the toolbar's right text to onBackPressed, attaches the wallet list adapter
 * and feeds it the view model's wallet groups. A tapped wallet reaches updateSessionWallets
 * through WalletClickListener.
 */
package com.walletconnect

import kotlin.Unit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentWalletConnectSelectionBinding

class WalletConnectSelectionFragment: BaseFragment(R.layout.fragment_wallet_connect_selection) {

    companion object {
        @JvmStatic
        val initialValue = 0
    }

    /**
     * The viewModels delegate reads this factory on first access to viewModel, so setupData must
     * assign it before then.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<WalletConnectSelectionViewModel> { viewModelFactory }
    override fun getStateViewModel(): BaseViewModel = viewModel

    /**
     * Created once per fragment and reused when the view is rebuilt. Only the second callback, the
     * wallet tap, does anything.
     */
    val adapter by lazy { WalletListAdapter({}, WalletClickListener(this), {}, {}, {}, {}, false) }

    override fun setupData(holder: AppComponent) {
        val component = holder.walletConnectSelectionComponent()
        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentWalletConnectSelectionBinding.bind(view)

        with(binding) {
            toolbar.setOnRightTextClickListener {
                viewModel.onBackPressed()
            }

            walletsRV.adapter = adapter
        }

        // Observing with viewLifecycleOwner ends with the view, so a rebuilt view does not stack
        // observers.
        viewModel.wallets.observe(viewLifecycleOwner, Observer(WalletsChangedHandler(this)))
    }

}

/** A tapped wallet becomes the wallet of the chosen sessions. */
class WalletClickListener(private val fragment: WalletConnectSelectionFragment) : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) {
        fragment.viewModel.run { launchTracked { updateSessionWallets(wallet.walletAddress) } }
    }
}

class WalletsChangedHandler(private val fragment: WalletConnectSelectionFragment) : (List<WalletsListUiModel.WalletGroupUiModel>) -> Unit {
    override fun invoke(groups: List<WalletsListUiModel.WalletGroupUiModel>) = fragment.adapter.submitList(groups)
}

/** Builds the session wallet picker's view model. */
class WalletConnectSelectionComponent(@JvmField val appComponent: AppComponent) {
    /**
     * createSavedStateHandle reads the creation extras that viewModels supplies, which ties the
     * handle to this fragment's saved state.
     */
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            WalletConnectSelectionViewModel(
                appComponent.routerProvider.get(), createSavedStateHandle(),
                appComponent.walletConnectRepositoryProvider.get(), appComponent.walletRepositoryProvider.get()
            )
        }
    }
}

/**
 * Each call builds a new component, so each setupData gets a fresh factory.
 */
fun AppComponent.walletConnectSelectionComponent() = WalletConnectSelectionComponent(this)
