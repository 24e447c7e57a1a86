/*
 * Turns a decimal token id into an add-asset response and hands it, with the address, to
 * handleEvent.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger

suspend fun WalletViewModel.addTokenCoroutine(tokenId: String, address: String) = withIoContext {
    val uint256 = BigInteger(tokenId)
    val response = browserRepository.buildAddAssetResponse("ethereum", uint256)
    handleEvent(response, address, null)
}
