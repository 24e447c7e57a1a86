/*
 * Runs the Discover tab: a searchable list of dapps grouped by category, with category and network
 * filter chips above it. onViewCreated binds the layout, sets both adapters and the toolbar
 * actions, and attaches small observer classes. Each observer copies one LiveData from
 * DiscoverViewModel or the parent's WalletViewModel into the views. Category taps and list
 * scrolling write selectedCategory and then re-run updateDiscoverState on the current
 * discoverData. setupData must run before either view model is first read, because it supplies the
 * factory both lazy delegates use.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentDiscoverBinding
import kotlin.Unit

class DiscoverFragment : BaseFragment(R.layout.fragment_discover) {
    /**
     * Set only by setupData; reading it before then throws, since it is lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: DiscoverViewModel by viewModels { viewModelFactory }

    /**
     * Null until onViewCreated binds the layout, so the progress overrides below do nothing before
     * then.
     */
    private var binding: FragmentDiscoverBinding? = null

    /**
     * Tapping a category chip filters without scrolling; tapping the selected-blockchain chip
     * opens the network filter sheet as a child fragment instead.
     */
    @JvmField val filterAdapter: CategoryFilterAdapter =
        CategoryFilterAdapter { clickedItem ->
            when (clickedItem) {
                is CategoryItem.CategoryChip -> {
                    val category = clickedItem.category
                    viewModel.apply {
                        selectedCategory = category
                        updateDiscoverState(discoverData.value, scrollToTop = false)
                    }
                }
                is CategoryItem.SelectedBlockchainChip -> {
                    NetworkFilterSheet().show(childFragmentManager, "NetworkFilterBottomSheet")
                }
            }
        }
    /**
     * Clicks run DiscoverDappClickBlock through launchTracked. The scroll callback gets a
     * category, selects its categoryName and re-runs updateDiscoverState with scrollToTop set.
     */
    private val dappsAdapter: DappsAdapter = DappsAdapter(
        clickListener = { viewModel.launchTracked(null) { DiscoverDappClickBlock(viewModel, it)() } },
        scrollListener = { category ->
            viewModel.apply {
                viewModel.selectedCategory = category.categoryName
                updateDiscoverState(discoverData.value, scrollToTop = true)
            }
        }
    )
    /**
     * RootFragment's (the tabs' parent), so the tabs share the one instance that handles WalletConnect events.
     */
    private val sharedViewModel: WalletViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDiscoverBinding.bind(view)
        this.binding = binding
        binding.apply {
            optionsRV.adapter = filterAdapter
            dappsRV.adapter = dappsAdapter

            selectedAddressTV.setOnClickListener { sharedViewModel.onNetworkSettingsClick() }
            // Going back clears the query, and SearchTextWatcher's empty-text branch then restores
            // the category view.
            toolbar.setBackButton(R.drawable.ic_back, null, onBackClick = { searchET.setText("") })
            scanIV.setOnClickListener { sharedViewModel.onScanQrClick() }
            searchET.addTextChangedListener(SearchTextWatcher(binding = this, fragment = this@DiscoverFragment))
            // Returns true only for the keyboard's search action, marking it handled; results
            // already update on each keystroke through SearchTextWatcher.
            searchET.setOnEditorActionListener { _, actionId, _ -> actionId == EditorInfo.IME_ACTION_SEARCH }
        }

        // Every observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and are attached again with the new binding on the next onViewCreated.
        viewModel.wallet.observe(viewLifecycleOwner, Observer(WalletViewUpdater(binding)::invoke))
        sharedViewModel.selectedTab.observe(viewLifecycleOwner, Observer(SelectedTabObserver(binding, fragment = this)))
        viewModel.gas.observe(viewLifecycleOwner, Observer(GasObserver(binding)))
        viewModel.dapps.observe(viewLifecycleOwner, Observer(DappsObserver(binding, fragment = this)))
        viewModel.categories.observe(viewLifecycleOwner, Observer(OptionsListObserver(binding, this)::invoke))
    }

    override fun getStateViewModel() = viewModel

    /**
     * Hides the list and the empty-state text while the spinner shows.
     */
    override fun showProgress(progress: Int) {
        super.showProgress(progress)

        binding?.run {
            progressBar.isVisible = true
            noDataTV.isInvisible = true
            dappsRV.isInvisible = true
        }
    }

    /**
     * The empty-state text stays hidden here too; only the list comes back.
     */
    override fun dismissProgress() {
        super.dismissProgress()

        binding?.run {
            progressBar.invisible()
            noDataTV.invisible()
            dappsRV.show()
        }
    }

    /**
     * Builds the Discover component from the app component, keeps the tracker and stores the
     * factory that the lazy view model delegates read.
     */
    override fun setupData(component: AppComponent) {
        val appComponent = component
        val discoverComponent = DiscoverComponentImpl(appComponent)
        tracker = appComponent.trackerProvider.get()
        viewModelFactory = discoverComponent.viewModelFactory()
    }
}

/** The component of DiscoverFragment and its NetworkFilterSheet: DiscoverViewModel from ViewModelFactory5. */
class DiscoverComponentImpl(private val component: AppComponent) {
    /**
     * Wraps a ViewModelFactory5 built from five app-level providers, each resolved once per call.
     */
    fun viewModelFactory(): ViewModelProvider.Factory = AppActivityViewModelFactory(
        ViewModelFactory5(
            component.routerProvider.get(), component.dependencyUtilProvider.get(), component.selectedWalletRepositoryProvider.get(),
            component.walletScreensProvider.get(), component.browserRepositoryProvider.get(),
        )
    )
}

/** Leaving the Discover tab (4) drops the search field's focus and the keyboard. */
class SelectedTabObserver(private val binding: FragmentDiscoverBinding, private val fragment: DiscoverFragment) : (Int?) -> Unit {
    override fun invoke(tab: Int?) {
        if (tab != 4) {
            binding.searchET.clearFocus()
            fragment.hideKeyboard()
        }
    }
}

/** Shows the current gas price in gwei; no price hides it. */
class GasObserver(private val binding: FragmentDiscoverBinding) : (GasModel?) -> Unit {
    override fun invoke(gas: GasModel?) {
        // A model whose maxFeeGwei is null still shows the view, with empty text.
        binding.gasTV.isVisible = gas != null
        binding.gasTV.text = gas?.maxFeeGwei?.toString()
    }
}

/** Lists the dapps, ending the loading the view model started with them. */
class DappsObserver(private val binding: FragmentDiscoverBinding, private val fragment: DiscoverFragment) : (List<DiscoverItem>) -> Unit {
    override fun invoke(items: List<DiscoverItem>) {
        (binding.dappsRV.adapter as DappsAdapter).submitList(items)
        fragment.getStateViewModel().hideLoading()
    }
}
