/*
 * Builds the navigation targets for the connections list and its disconnect sheet.
 */
package com.walletconnect

import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The WalletConnect connections screens: the list of connections and the sheet that disconnects one. */
class WalletConnectWalletScreens {
    fun connectionsScreen() = object : FragmentScreen {
        // This fixed key names the screen in the router's back stack.
        override val screenKey = "WalletConnectionsFragment"
        override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = WalletConnectionsFragment()
    }

    /**
     * Returns the sheet fragment itself rather than a router screen, so the caller shows it. Its
     * values go into fragment arguments so they survive recreation.
     */
    fun disconnectBottomSheet(sessionUri: String?, itemId: String, itemName: String, isSession: Boolean, sessions: List<SectionItems>) =
        DisconnectWaalletConnectionBSFragment().apply {
            arguments = bundleOf("SESSION_URI" to sessionUri, "ITEM_ID" to itemId, "ITEM_NAME" to itemName, "IS_SESSION" to isSession)
        }
}
