package com.walletconnect

/** A token's details screen, with the keys TokenDetailsViewModel3 reads. */
class TokenDetailsRoute(private val tokenAddress: String, private val isNativeCoin: Boolean) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "TokenDetailsFragment2",
        "TokenDetailsFragment::keyTokenAddress" to tokenAddress, "TokenDetailsFragment::keyisNativeCoin" to isNativeCoin,
    )
}
