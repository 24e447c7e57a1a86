/*
 * View model for the token feed page, built by a factory that needs only the router.
 */
package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The token details feed page's view model. */
class TokenFeedViewModel(router: Router) : BaseViewModel(router) {
    class Factory(private val router: Router) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because the factory builds TokenFeedViewModel for whatever class
         * is asked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TokenFeedViewModel(router) as T
    }
}
