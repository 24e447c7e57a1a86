package com.walletconnect

import android.os.Bundle
import com.walletconnect.BaseViewModel.Companion.withIoContext

/** The remove-all dialog's Disconnect: every session and browser site is disconnected, then the list is listed anew (DisconnectAllCoroutine). */
class DisconnectAllCallback(private val viewModel: WalletConnectViewModel) : ResultListener {
    override fun onResult(response: Bundle) {}

    override fun onStatus(status: Int) {
        viewModel.launchTracked {
            withIoContext {
                viewModel.walletConnectRepository.getActiveSessions().forEach {
                    viewModel.walletConnectRepository.disconnect(it.sessionTopic, null, null)
                }
                viewModel.dAppRepository.deleteAll()
            }
            DisconnectAllCoroutine(viewModel)()
        }
    }
}
