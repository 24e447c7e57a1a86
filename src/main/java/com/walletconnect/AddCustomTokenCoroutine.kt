/*
 * Saves the session's token metadata for the current wallet address and network, then goes back or
 * posts a duplication signal.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlin.Unit

suspend fun WalletSession.addCustomToken() = withIoContext {
    showLoading()
    // With no metadata the block returns null after showing loading, without saving.
    val state = tokenMetadataLiveData.value ?: return@withIoContext null
    val address = walletAddress.value
    val chainId = networkType.value
    if (tokenRepository.saveCustomToken(address, chainId, state)) {
        router.backTo(null)
        analyticsTracker.track(TokenAddEvent(), TokenAddEvent())
    } else {
        duplicationErrorLiveData.postValue(Unit)
    }
    Unit
}
