package com.walletconnect

/** What the network selection screen starts from, under the keys NetworkSelectionViewModel2 reads. */
class SelectNetworkArgs(val selectedAddress: String, val networkGroup: String, val isSingleState: Boolean)

/** The network selection screen (its fragment hosts NetworkSelectionViewModel2). */
class SelectNetworkRoute(private val args: SelectNetworkArgs) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(
        "NetworkSelectionFragment", "SELECTED_ADDRESS" to args.selectedAddress, "NETWORK_GROUP" to args.networkGroup,
        "IS_SINGLE_STATE" to args.isSingleState,
    )
}
