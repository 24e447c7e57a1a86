package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R

class NetworkFilterSheet : BaseBottomSheet(R.layout.sheet_discover_network_filter) {

    lateinit var viewModelFactory: ViewModelFactory5

    /**
     * Scoped to the activity, so the chosen network is shared with other screens of that activity
     * and outlives the sheet.
     */
    override val viewModel: DiscoverViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * A click applies the choice at once: the list is rebuilt with isSelected true only for items
     * equal to the new default. Nothing happens while the state is null.
     */
    private val adapter = NetworkFilterAdapter { item ->
        viewModel.defaultBlockchain = item
        viewModel.blockchainsState.value?.map { blockchain ->
            BlockchainItem(
                name = blockchain.name,
                fullName = blockchain.fullName,
                iconUrl = blockchain.iconUrl,
                isSelected = blockchain == viewModel.defaultBlockchain,
                chainId = blockchain.chainId
            )
        }?.let { viewModel.blockchainsState.value = it }
    }

    override fun injectDependencies(component: BaseApplicationProtocol) {
        component as AppComponent
        val networkFilterComponent = NetworkFilterComponent(component.appComponent)
        dependencies = component.appComponent.dependenciesProvider.get()
        // Must run before viewModel is first read, since its factory is pulled lazily.
        viewModelFactory = networkFilterComponent.createViewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cancelBtn = view.findViewById<Button>(R.id.cancelBtn) ?: missingView(view, R.id.cancelBtn)
        val networksRV = view.findViewById<RecyclerView>(R.id.networksRV) ?: missingView(view, R.id.networksRV)
        val selectBtn = view.findViewById<Button>(R.id.selectBtn) ?: missingView(view, R.id.selectBtn)
        view as LinearLayoutCompat

        networksRV.adapter = adapter

        cancelBtn.setOnClickListener {
            dismiss()
        }

        // Only select triggers a refresh; cancel dismisses without one, but the choice made by
        // clicking is kept.
        selectBtn.setOnClickListener {
            viewModel.refresh()
            dismiss()
        }

        viewModel.blockchains.observe(
            viewLifecycleOwner,
            NetworkSelectionHandler(this)
        )
    }

    // Fails the same way a generated view binding does when a required view is absent
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    companion object {
        const val REVISION = 0
    }
}
