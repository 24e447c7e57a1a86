/*
 * Shows one token's transaction history in a list. Each row action copies, opens or shares data
 * from that row's transaction. Scrolling the list triggers a load-more callback that fetches the
 * next page from the view model's cursor. setupData must run before anything touches viewModel,
 * because the view model delegate reads the lateinit factory. The binding exists only between
 * onViewCreated and onDestroyView, so the progress methods do nothing outside that window.
 */
package com.walletconnect

import kotlin.Unit
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.FunctionAdapter
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentTokenHistoryPageBinding as TokenHistoryBinding

class TokenHistoryFragment : BaseFragment(R.layout.fragment_token_history_page) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TokenHistoryPageViewModel by viewModels { viewModelFactory }

    private var binding: TokenHistoryBinding? = null

    /**
     * The first lambda handles clicks on transaction rows and the fourth loads the next page; the
     * two nulls and the trailing number go to WalletDetailsAdapter unchanged.
     */
    private val adapter = WalletDetailsAdapter(
        { handler: Int, data: WalletDetailsItem.TransactionItem ->
            with(viewModel) {
                val context = requireContext()
                // handler is the id of the clicked view, and an id not matched here does nothing.
                when (handler) {
                    R.id.copyTransactionHashTV -> {
                        data.transactionId.copyToClipboard(
                            clipboardName = context.getString(R.string.transactionHashClipboardName),
                            context = context,
                            showToast = true
                        )
                        showCopiedDialog()
                    }

                    R.id.copyRecipientTV -> {
                        data.fromCryptoAddress.copyToClipboard(
                            clipboardName = context.getString(R.string.recipientAddressClipboardName),
                            context = context,
                            showToast = true
                        )
                        showCopiedDialog()
                    }

                    R.id.openInEtherscanTV -> {
                        val x = data.network
                        // The transaction id is appended straight to the scan base URL with no
                        // separator added, so that base has to end where the id should begin.
                        context.openUri(
                            Uri.parse(x.getScanUrl(false) + data.transactionId)
                        )
                    }

                    R.id.shareTV -> {
                        context.shareText(data.transactionId)
                    }
                }
            }
        },
        null, null,
        {
            viewModel.run {
                // A null cursor means there is no further page, so the scroll callback returns
                // without starting a load.
                val cursor = this.cursor ?: return@run
                val token = tokenLiveData.value

                if (token != null) {
                    // The main coin and other tokens use different loaders, but both receive the
                    // current token and the cursor.
                    val loadMore: suspend () -> Unit = when (isMainCoin) {
                        true -> LoadMoreNativeCoinTransactionsContinuation(viewModel, token, cursor)::invoke
                        else -> LoadMoreTokenTransactionsCoroutine(token, viewModel, cursor)::invoke
                    }
                    launchTracked(null, loadMore)
                }
            }
        }, 6
    )



    /**
     * Fills tracker and viewModelFactory, so it must run before the first viewModel access, or the
     * lateinit factory throws.
     */
    override fun setupData(component: AppComponent) {
        val fragmentComponent = component.tokenHistoryComponent()
        tracker = fragmentComponent.appComponent.trackerProvider.get()
        viewModelFactory = fragmentComponent.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TokenHistoryBinding.bind(view)
        this.binding = binding
        binding.transactionsRV.adapter = adapter
        viewModel.run {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so the renderer never sees a released binding.
            transactionsWithHeaders.observe(
                viewLifecycleOwner, TokenHistoryObserver(
                    TokenHistoryRenderer(
                        binding,
                        this@TokenHistoryFragment
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        // Releases the views; after this, dismissProgress and showProgress reach no views, because
        // they use safe calls.
        binding = null
        super.onDestroyView()
    }

    override fun getStateViewModel() = viewModel

    override fun dismissProgress() {
        binding?.progressBar?.hide()
    }

    /**
     * progressType is ignored, and the list and empty layout are both hidden while the spinner
     * shows.
     */
    override fun showProgress(progressType: Int) {
        binding?.let {
            it.transactionsRV.hide()
            it.noTransactionsLayout.hide()
            it.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Adapts a plain function to Observer; two wrappers of the same function are equal and hash
     * alike.
     */
    class TokenHistoryObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else false
        }

        override fun getFunctionDelegate(): (Any?) -> Unit {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
