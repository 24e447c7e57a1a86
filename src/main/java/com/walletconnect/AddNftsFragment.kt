/*
 * Shows the NFT selection screen: the view model (built from the factory set in setupData) drives
 * a list adapter and the toolbar. The toolbar's select-all action calls selectItemBlock and its
 * right text calls onDoneClick. List state from collectionsView is bound by NftsBinder, and
 * one-off events from collectionsEventsView go to NftsSelectionHandler.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import fenbenia.digital.R

internal class AddNftsFragment :
    BaseFragment(R.layout.fragment_add_nfts) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModelFactory: RootViewModelFactory

    private val viewModel: AddNftsViewModel by viewModels2 { viewModelFactory }

    private val nftAdapter by lazy { NftAdapter(SelectItemListener(this)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ProgressEvent.bind(view)

        binding.listRV.apply {
            adapter = nftAdapter
            // With no item animator, list updates appear without RecyclerView's default add,
            // remove and change animations.
            itemAnimator = null
        }

        binding.toolbar.setBackButton(
            null,
            getString(R.string.CollectionDetails_select_all)
        ) {
            stateViewModel.selectItemBlock()
        }

        binding.toolbar.setOnRightTextClickListener { stateViewModel.onDoneClick() }

        stateViewModel.collectionsView.observe(viewLifecycleOwner,
            Observer(NftsBinder(this, binding)))

        stateViewModel.collectionsEventsView.observe(viewLifecycleOwner,
            Observer(NftsSelectionHandler(this)))
    }

    override fun setupData(context: AppComponent) {
        val appComponent = (context as ComponentHolder).addNftsComponent()

        tracker = appComponent.dependencies.trackerProvider.get()
        // viewModelFactory is lateinit, so the viewModel delegate throws if it reads the factory
        // before this assignment.
        viewModelFactory = appComponent.createRoot()
    }

    /**
     * Returns the same instance as viewModel; the JvmName gives Java callers the getter name
     * addNftsViewModel.
     */
    @get:JvmName("addNftsViewModel") val stateViewModel: AddNftsViewModel
        get() = viewModel

    override fun getStateViewModel() = viewModel

    fun getVM() = viewModel
}
