package com.walletconnect

/** Shows the network error screen when the connection drops while the app runs. */
class NetworkStateListener(private val viewModel: AppViewModel) : AuthStateProvider.ConnectionListener {
    override fun onConnectionChanged(type: AuthStateProvider.ConnectionType) {
        if (type == AuthStateProvider.ConnectionType.OFFLINE) viewModel.onStartSuspend()
    }
}
