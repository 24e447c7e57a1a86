/*
 * Lists token contracts from TokenDetailsViewModel2. setupData must set viewModelFactory before
 * the lazily created view model is first read. onViewCreated binds the layout and observes the
 * items and network errors, and arriving items swap the progress bar for the RecyclerView. Adapter
 * callbacks either toggle showOtherTokens and rebuild the list, or copy a contract address to the
 * clipboard and show a confirmation.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentTokenContractsBinding
import fenbenia.digital.resources.FenbeniaToolbar

class TokenContractsFragment : BaseFragment(R.layout.fragment_token_contracts) {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Built with the fragment, but both callbacks read the view model only when invoked, so it
     * isn't created at construction. The first rebuilds from supportedTokens.value after flipping
     * the flag.
     */
    val adapter: ContractsAdapter = ContractsAdapter(
        { stateViewModel.apply { showOtherTokens = !showOtherTokens }.apply { updateTokenList(supportedTokens.value) } },
        { address ->
            val viewModel = stateViewModel
            val ctx = requireContext()
            val label = ctx.getString(R.string.tokenAddressClipboardName)
            copyToClipboard(address, label, ctx, false)
            viewModel.showCopiedDialog()
        }
    )

    @JvmField var binding: FragmentTokenContractsBinding? = null
    /**
     * Reading the view model before setupData sets this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory7
    private val viewModel by viewModels<TokenDetailsViewModel2> { viewModelFactory }
    /**
     * JvmName keeps this getter from clashing on the JVM with the getStateViewModel() override
     * below; both return the same instance.
     */
    @get:JvmName("contractsViewModel") val stateViewModel: TokenDetailsViewModel2 get() = viewModel
    override fun getStateViewModel() = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views once they are destroyed; the progress methods
        // then do nothing through their null-safe calls.
        binding = null
    }

    override fun showProgress(progress: Int) {
        binding?.apply {
            contractsRV.hide()
            progressBar.show()
        }
    }

    override fun dismissProgress() {
        binding?.apply {
            progressBar.hide()
            contractsRV.show()
        }
    }

    override fun setupData(componentContext: AppComponent) {
        componentContext.tokenContractsComponent().apply {
            tracker = parentComponent.trackerProvider.get()
            viewModelFactory = viewModelFactory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTokenContractsBinding.bind(view)
        binding?.contractsRV?.adapter = adapter

        stateViewModel.tokenItemsLiveData.observe(viewLifecycleOwner, ::onNetworkResponse)
        stateViewModel.networkError.observe(viewLifecycleOwner, ::onNetworkFailure)
    }

    /** The contracts list: the rows replace the progress. */
    private fun onNetworkResponse(items: Any?) {
        dismissProgress()
        // A null or non-list value makes the cast throw.
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(items as List<SupportedTokenItem>)
    }

    /** No contracts could be loaded: the error text instead of the list. */
    private fun onNetworkFailure(unit: Any?) {
        ContractsVisibilityUpdater(this).invoke(unit)
    }
}
