package com.walletconnect

/** Shows the network error screen when the connection drops while the app runs. */
class NetworkStateListener(private val viewModel: AppViewModel) : AuthStateProvider.ConnectionListener {
    private var offline = false

    /** Only a drop opens the screen; a further offline report while it is shown does not open another. */
    override fun onConnectionChanged(type: AuthStateProvider.ConnectionType) {
        val wasOffline = offline
        offline = type == AuthStateProvider.ConnectionType.OFFLINE
        if (offline && !wasOffline) viewModel.onStartSuspend()
    }
}
