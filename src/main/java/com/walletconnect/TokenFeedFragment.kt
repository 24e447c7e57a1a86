/*
 * Hosts a feed page whose view model is built from a router supplied by the injector. setupData
 * sets the tracker and factory, and must do so before the lazy view model is first read.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentTokenFeedPageBinding as TokenFeedPageBinding

/**
 * The token details pager's feed page.
 */
class TokenFeedFragment : BaseFragment(R.layout.fragment_token_feed_page) {

    private lateinit var viewModelFactory: TokenFeedViewModel.Factory

    /**
     * viewModels calls the factory lambda only on first access, so an unassigned lateinit factory
     * would throw at that point.
     */
    private val viewModel: TokenFeedViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = viewModel

    override fun setupData(injector: AppComponent) {
        with(injector) {
            tracker = trackerProvider.get()
            viewModelFactory = TokenFeedViewModel.Factory(routerProvider.get())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding only verifies that the required views are present
        TokenFeedPageBinding.bind(view)
    }
}
