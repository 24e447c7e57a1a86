/*
 * Lists the active WalletConnect sessions and lets the user disconnect one through a bottom sheet,
 * disconnect all, or open the session wallet picker for a wallet's topics. onResume asks the view
 * model to reload the list, and the sessions LiveData then fills the adapter and switches between
 * the list and the empty illustration.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import javax.inject.Inject
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentActiveWalletConnectionsBinding

class WalletConnectionsFragment : BaseFragment(R.layout.fragment_active_wallet_connections) {

    @Inject
    lateinit var viewModelsFactory: WalletConnectViewModelFactory

    @get:JvmName("getConnectionsViewModel")
    val stateViewModel: WalletConnectViewModel by viewModels { viewModelsFactory }

    override fun getStateViewModel(): BaseViewModel = stateViewModel

    /**
     * Lazy, so the adapter is built on first use and then reused across view recreation.
     */
    private val connectionsAdapter by lazy {
        ConnectedWalletAdapter(
            { topic ->
                stateViewModel.withStateData { sessions ->
                    val fm = parentFragmentManager
                    // Searches the items of every group; first throws if the topic is no longer in
                    // the current state.
                    val connection = sessions.flatMap { it.items }.first { it.topic == topic }

                    val hostName = connection.hostName
                    val identifier = connection.identifier
                    // The whole sessions list goes to the sheet along with the chosen item.
                    val dialog = WalletConnectWalletScreens().disconnectBottomSheet(
                        sessionUri = null,
                        itemId = identifier,
                        itemName = hostName,
                        isSession = connection.isSession,
                        sessions = sessions
                    )
                    // Attached to the parent fragment manager, not this fragment's child manager.
                    dialog.show(fm, "DisconnectWaalletConnectionBSFragment")
                }
            },
            // A wallet's card: the wallet its sessions use is changed on the session wallet picker.
            { topics -> stateViewModel.router.navigateTo(stateViewModel.walletScreens.createSessionsScreenRoute(topics)) }
        )
    }

    /**
     * Must run before stateViewModel is first read, since its delegate builds through the injected
     * factory.
     */
    override fun setupData(component: AppComponent) {
        (component as AppComponent).walletConnectComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so returning from a disconnect shows the current sessions.
        stateViewModel.connectionsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentActiveWalletConnectionsBinding.bind(view)) {

            connectionsRV.adapter = connectionsAdapter

            removeAllBtn.setOnClickListener { stateViewModel.disconnectAll() }

            with(stateViewModel) {
                sessions.observe(viewLifecycleOwner) { connections ->
                    val connectionsVG = connections.isNotEmpty()

                    removeAllBtn.isVisible = connectionsVG
                    connectionsRV.isVisible = connectionsVG
                    walletConnectIV.isVisible = !connectionsVG

                    connectionsAdapter.submitList(connections)
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
