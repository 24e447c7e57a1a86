package com.walletconnect

/** Choosing among the WalletConnect sessions of the given topics. */
class SessionsScreenRoute(private val topics: List<*>) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) =
        factory.fragment("WalletConnectSelectionFragment", "SELECTED_TOPICS" to ArrayList(topics))
}
