package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import javax.inject.Inject
import fenbenia.digital.R

/**
 * Lists active wallet connections and lets the user disconnect one or all of them.
 */
class WalletConnectionsFragment : BaseFragment(R.layout.fragment_active_wallet_connections) {

    @Inject
    lateinit var viewModelsFactory: WalletConnectViewModelFactory

    override val stateViewModel: WalletConnectViewModel by viewModels { viewModelsFactory }

    /**
     * Lazy, so the adapter and its lambdas are first created when onViewCreated assigns it, once
     * the fragment is attached.
     */
    private val connectionsAdapter by lazy {
        ConnectedWalletAdapter(
            onIconClick = { url ->
                val context = requireContext()
                url?.let { MediaUtils.openInBrowser(context, it.toUri()) }
            },
            onDisconnectClick = { connection ->
                stateViewModel.withStateData { sessions ->
                    val fm = parentFragmentManager

                    val hostName = connection.hostName
                    val identifier = connection.identifier
                    val dialog = WalletConnectWalletScreens().disconnectBottomSheet(
                        sessionUri = null,
                        itemId = identifier,
                        itemName = hostName,
                        isSession = connection.isSession,
                        sessions = sessions
                    )
                    dialog.show(fm, "DisconnectWaalletConnectionBSFragment")
                }
            }
        )
    }

    override fun inject(component: AppComponent) {
        (component as AppComponent).walletConnectComponent().inject(this)
    }

    /**
     * The list is reloaded on every resume, so connections changed while away are shown.
     */
    override fun onResume() {
        super.onResume()
        stateViewModel.connectionsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentTokenContractsBinding.bind(view)) {

            connectionsRV.adapter = connectionsAdapter

            removeAllBtn.setOnClickListener { stateViewModel.disconnectAll() }

            with(stateViewModel) {
                sessions.observe(viewLifecycleOwner) { connections ->
                    val connectionsVG = connections.isNotEmpty()

                    // An empty list hides the list and the remove-all button and shows the
                    // placeholder icon instead.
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
