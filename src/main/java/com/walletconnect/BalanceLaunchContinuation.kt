/*
 * Keeps the repository's wallet snapshot and selected-wallet flow in step with each wallet list
 * the provider emits, and decides when to start the marketing flow. Input and output failures
 * during that step are logged, and collection continues.
 */
package com.walletconnect

import java.math.BigDecimal
import fenbenia.digital.data.dto.AddressTypeEnum

internal suspend fun SelectedWalletRepositoryImpl.observeSelectedWallet() {
	walletProvider.getWallets().collect { wallets ->
		this.wallets = wallets.map { it.deepCopy() }

		try {
		getSelectedWallet()?.let {
			// This copy is taken before the emit, so it still holds the previous selection and can
			// be compared with the new one.
			val selectedWallet = selectedWalletFlow.value?.deepCopy()
			selectedWalletFlow.emit(it)

			if (!ready) {
				if (selectedWallet != null && it.networkType.networkGroup == AddressTypeEnum.VENOM) {
					if (mintingDto == null) {
						mintingDto = mintingApi.getMintingDto()
					}

					val minVenomAmount = mintingDto?.minVenomAmount?.let {
						// Scales the raw minimum down by the network's decimals. For example, 5000
						// with 3 decimals gives 5.000.
						BigDecimal.valueOf(it).movePointLeft(selectedWallet.networkType.decimals)
					} ?: BigDecimal.ZERO

					// Launch marketing flow when balance is below the minimum minting amount
					if (selectedWallet.apiId == it.apiId && selectedWallet.balanceCoin < minVenomAmount) {
						tryMarketingFlow(it)
					}
				}
			} else {
				ready = false

				walletProvider.forceWalletUpdate(it)
				walletProvider.forceWalletUpdate(null)

				tryMarketingFlow(it)
			}
		}
		} catch (e: java.io.IOException) {
			// An unreachable campaign host offers nothing; the wallets stay observed.
			logError("SelectedWalletRepositoryImpl::observeSelectedWallet", e)
		}

		// Clears a per-network entry whose wallet is no longer in the fresh list for that network
		// group.
		this.wallets.groupBy { it.networkType.networkGroup }.forEach { key, value ->
			if (!value.contains(walletsByNetwork[key.value])) {
				walletsByNetwork[key.value] = null
			}
		}
	}
}
