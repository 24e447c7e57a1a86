/*
 * Shows a searchable token list for a swap and returns the chosen token to the previous screen.
 * Each change to the search text goes to the view model. The view model publishes rows, a loading
 * flag and a pending token pair through LiveData, observed against the view lifecycle. Tapping a
 * token stores a pair keyed as the token to pay or the token to get. The pair observer then hands
 * the token back with setResult and exits through the router. setupData must run before the view
 * model is first read, because the factory is lateinit.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentSwapSelectTokenBinding

class SwapSelectTokenFragment : BaseFragment(R.layout.fragment_swap_select_token) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily from viewModelFactory on first access, so a read before setupData fails on
     * the uninitialized lateinit.
     */
    private val viewModel: SwapSelectTokenViewModel by viewModels { viewModelFactory }

    /**
     * Non-null only between onViewCreated and onDestroyView, which is why every use goes through a
     * safe call.
     */
    private var binding: FragmentSwapSelectTokenBinding? = null

    private val tokenAdapter: SwapTokenAdapter =
        SwapTokenAdapter( { item ->
            getStateViewModel().apply {
                // isSelectingToken picks the key: true yields SELECTED_TOKEN_TO_PAY, which the
                // pair observer below recognises.
                val res = if (isSelectingToken)
                    Pair("SELECTED_TOKEN_TO_PAY", item.token)
                else
                    Pair("SELECTED_TOKEN_TO_GET", item.token)
                pendingTokenPairs.value = res
            }
        },  { item ->
            getStateViewModel().selectNetworkWithTokenOptions(item)
        })

    override fun setupData(appInjector: AppComponent) {
        tracker = appInjector.trackerProvider.get()
        viewModelFactory = appInjector.swapViewModelFactory()
    }

    override fun showProgress(visibility: Int) {
        binding?.also {
            it.tokensRV.hide()
            it.searchLayout.hide()
            it.progressBar.visibility = View.VISIBLE
        }
    }

    override fun dismissProgress() {
        binding?.also {
            it.tokensRV.show()
            it.searchLayout.show()
            it.progressBar.hide()
        }
    }

    override fun getStateViewModel(): SwapSelectTokenViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentSwapSelectTokenBinding.bind(view)
        this.binding = binding
        binding.apply {
            tokensRV.adapter = tokenAdapter

            searchET.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    getStateViewModel().search(text.toString())
                    if (text.isNullOrEmpty()) searchClearBtn.hide()
                    else searchClearBtn.visibility = View.VISIBLE
                }
                override fun afterTextChanged(text: Editable?) {}
            })

            searchET.setOnFocusChangeListener { _, isFocus ->
                if (isFocus) {
                    searchLayout.setBackgroundResource(R.drawable.bg_focused_search)
                } else {
                    searchLayout.setBackgroundResource(R.drawable.bg_rounded_white12)
                }
            }

            cancelSearchBtn.setOnClickListener {
                searchET.text.clear()
                getStateViewModel().router.exit()
            }

            // Clearing the text fires onTextChanged, which runs search with an empty string and
            // hides this button.
            searchClearBtn.setOnClickListener {
                searchET.text.clear()
            }

            this@SwapSelectTokenFragment.binding?.also {
                getStateViewModel().rowItemsLiveData.observe(viewLifecycleOwner) { list ->
                    if (list.isNotEmpty()) {
                        it.tokensRV.show()
                        it.noTokensFoundTV.hide()
                        tokenAdapter.submitList(list)
                    } else {
                        it.tokensRV.hide()
                        it.noTokensFoundTV.show()
                    }
                }

                getStateViewModel().isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                    if (isLoading) {
                        it.tokensRV.hide()
                        it.progressBar.show()
                    } else {
                        it.tokensRV.show()
                        it.progressBar.hide()
                    }
                }

                getStateViewModel().pendingTokenPairsLiveData.observe(viewLifecycleOwner) {
                    // Only these two keys produce a result, and the key is passed along with the
                    // token to setResult before exiting.
                    if (it.first == "SELECTED_TOKEN_TO_PAY" || it.first == "SELECTED_TOKEN_TO_GET") {
                        setResult(it.second, it.first)
                        getStateViewModel().router.exit()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not retained while the fragment
        // instance lives on.
        binding = null
        super.onDestroyView()
    }
}
