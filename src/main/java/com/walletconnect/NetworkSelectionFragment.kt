/*
 * Lets the user pick networks from a list backed by NetworkSelectionViewModel2, which the factory
 * from setupData builds with the router, the wallet repository and a SavedStateHandle. Row taps go
 * through NetworkToggleAction to the view model. The confirm button is hidden in single state and
 * enabled only while some network is selected, and it pushes the selected address and networks
 * into mutableNetworkGroups. Whatever arrives in networkGroups is returned under
 * NETWORK_SELECTION_RESULT, and then the screen exits.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentNetworkSelectionBinding
import fenbenia.digital.domain.NetworkTypeEnum

/** The screen whose view model NetworkToggleAction toggles networks on. */
internal interface NetworkSelectionHost {
    fun getNetworkViewModel(): NetworkSelectionViewModel2
}

/** Whether the network is listed in the app's release build (NetworkSelectionViewModel2's form). */
fun NetworkTypeEnum.isInReleaseGroup() = isInReleaseGroup

/**
 * The networks of NETWORK_GROUP to choose from (SelectNetworkRoute, WalletScreenRoute). In single state a tapped network goes
 * back under NETWORK_SELECTION_RESULT; otherwise taps check networks, and the button hands back SELECTED_ADDRESS with them.
 */
internal class NetworkSelectionFragment : BaseFragment(R.layout.fragment_network_selection), NetworkSelectionHost {

    /**
     * This is assigned in setupData, and the lazy viewModel reads it on first access, so the view
     * model must not be touched before then.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: NetworkSelectionViewModel2 by viewModels { viewModelFactory }

    override fun getNetworkViewModel() = viewModel

    override fun getStateViewModel(): BaseViewModel = viewModel

    override fun setupData(appInjector: AppComponent) {
        tracker = appInjector.trackerProvider.get()
        viewModelFactory = viewModelFactory {
            // createSavedStateHandle builds the handle from the creation extras, which by default
            // carry the fragment's arguments.
            initializer { NetworkSelectionViewModel2(appInjector.routerProvider.get(), appInjector.walletRepositoryProvider.get(), createSavedStateHandle()) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNetworkSelectionBinding.bind(view)
        val toggle = NetworkToggleAction(this)
        // The clicked item is ignored, and only the row position goes to the toggle action.
        val adapter = NetworkAdapter { _, position -> toggle.invoke(position) }
        binding.networksRV.adapter = adapter
        // This is read once, when the view is created.
        binding.confirmBtn.isVisible = !viewModel.isSingleState.value
        binding.confirmBtn.setOnClickListener {
            // Each checked item is mapped back to its enum through findByApiName. The pair lands
            // in networkGroups, and the observer below returns it.
            viewModel.mutableNetworkGroups.value = viewModel.selectedAddress to viewModel.networkItems.map { NetworkTypeEnum.findByApiName(it.apiName) }
        }
        viewModel.networks.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // For example, with 0 networks checked the button is disabled, and with 2 it is enabled.
        viewModel.mutableSelectedCount.observe(viewLifecycleOwner) { binding.confirmBtn.isEnabled = it > 0 }
        viewModel.networkGroups.observe(viewLifecycleOwner) { (address, networks) ->
            setResult(if (viewModel.isSingleState.value) networks.first() else address to networks, "NETWORK_SELECTION_RESULT")
            // The exit comes right after the result is set, so the result is delivered to the
            // screen below.
            viewModel.router.exit()
        }
    }
}
