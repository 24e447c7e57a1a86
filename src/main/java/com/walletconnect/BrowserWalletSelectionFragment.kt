/*
 * Shows a wallet list for picking a wallet in a browser or dapp flow. Arguments are read lazily
 * from the fragment bundle and drive the layout. The list comes from the view model's wallets
 * LiveData through WalletListAdapter. Both the Cancel button and the Close action go through
 * reset, which may post a cancel result for the browser request and then closes the view model.
 * setupData has to run before the view model is first read.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentBrowserWalletSelectionBinding

class BrowserWalletSelectionFragment : BaseFragment(R.layout.fragment_browser_wallet_selection), Resettable2 {
    /**
     * Assigned in setupData. The viewModels delegate reads it on first access to viewModel, so any
     * earlier access throws an uninitialized lateinit error.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<BrowserWalletSelectionViewModel> {
        viewModelFactory
    }
    override fun getStateViewModel() = viewModel

    /**
     * May be null. reset posts a cancel result only when this and browserProvider are both
     * non-empty.
     */
    private val requestId by lazy {
        requireArguments().getString("BROWSER_REQUEST_ID")
    }

    private val browserProvider by lazy {
        requireArguments().getString("BROWSER_PROVIDER")
    }

    private val sessionTopic by lazy { requireArguments().getString("SESSION_TOPIC") }

    /**
     * Bundle.getBoolean returns false when the key is missing, which gives the plain Wallets
     * layout with a Close action.
     */
    private val isFromDapp by lazy {
        requireArguments().getBoolean("IS_FROM_DAPP")
    }

    private val adapter by lazy {
        WalletListAdapter(
            BackUpClickAction,
            ReceiveClickAction(this),
            SendClickAction,
            WalletNameClickAction,
            CopyClickAction,
            DeleteClickAction,
            true
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBrowserWalletSelectionBinding.bind(view)
        val buttonVG = binding.buttonVG
        val cancelBtn = binding.cancelBtn
        val toolbar = binding.toolbar
        val walletsRV = binding.walletsRV
        walletsRV.adapter = adapter
        // In the dapp flow the button group with Cancel is shown; otherwise the toolbar gets a
        // Close text. Both paths end in reset.
        if (isFromDapp) {
            toolbar.title = getString(R.string.SelectWalletScreen_SelectWallet_Title)
            buttonVG.visibility = View.VISIBLE
            cancelBtn.setOnClickListener {
                reset()
            }
        } else {
            toolbar.title = getString(R.string.Wallets_Title)
            toolbar.rightText = getString(R.string.ButtonTitle_Close)
            toolbar.setOnRightTextClickListener {
                reset()
            }
        }

        viewModel.wallets.observe(viewLifecycleOwner) { viewState ->
            adapter.set(viewState = viewState)
        }
    }



    override fun setupData(context: AppComponent) {
        tracker = context.trackerProvider.get()
        viewModelFactory = context.dAppViewModelFactory()
    }

    override fun reset() {
        // For example, with requestId "a1" and browserProvider null, nothing is posted and only
        // close runs. A null sessionTopic is sent as an empty string.
        if (!requestId.isNullOrEmpty() && !browserProvider.isNullOrEmpty()) {
            setResult(
                result = BrowserCancelResult(
                    browserRequestID = requestId!!,
                    browserProvider = browserProvider!!,
                    sessionTopic = sessionTopic.orEmpty()
                ),
                key = "CANCEL_RESULT"
            )
        }
        // Runs on every path, whether or not a cancel result was set.
        viewModel.close()
    }

}
