/*
 * Bottom sheet that lists networks for the discover screen and lets the user pick one. A tap in
 * the list goes through the adapter callback, which stores the choice on the parent fragment's
 * view model and rewrites its blockchainsState with the selection flag moved to that entry. Select
 * then calls refresh on that shared view model and closes the sheet.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R

class NetworkFilterSheet : BaseBottomSheet(R.layout.sheet_discover_network_filter) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * DiscoverFragment's own view model (the sheet is shown in its child fragment manager), so the
     * chosen network reaches its list and outlives the sheet.
     */
    private val viewModel: DiscoverViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Makes the tapped network the default, then rebuilds every entry with isSelected true only
     * where it equals the new default. For example, tapping the second of three entries gives
     * false, true, false.
     */
    private val adapter = NetworkFilterAdapter { item ->
        viewModel.defaultBlockchain = item
        // If blockchainsState holds null, the map is skipped and the state stays unchanged.
        viewModel.blockchainsState.value?.map { blockchain ->
            BlockchainItem(
                id = blockchain.id,
                name = blockchain.name,
                iconUrl = blockchain.iconUrl,
                isSelected = blockchain == viewModel.defaultBlockchain
            )
        }?.let { viewModel.blockchainsState.value = it }
    }

    /**
     * Must run before the view model is first read, because its factoryProducer reads the lateinit
     * viewModelFactory set here.
     */
    override fun injectDependencies(component: AppComponent) {
        val networkFilterComponent = DiscoverComponentImpl(component)
        dependencies = component.dependenciesProvider.get()
        viewModelFactory = networkFilterComponent.viewModelFactory()
    }

    override fun getViewModel(): BaseViewModel = viewModel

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

        selectBtn.setOnClickListener {
            viewModel.refresh()
            dismiss()
        }

        viewModel.blockchains.observe(viewLifecycleOwner, adapter::submitList)
    }

    // Fails the same way a generated view binding does when a required view is absent
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    companion object {
        const val REVISION = 0
    }
}
