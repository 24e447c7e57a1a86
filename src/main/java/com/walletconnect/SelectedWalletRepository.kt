/*
 * Declares the store of the selected wallet. The selected wallet, marketing data and wallet events
 * come as mutable state flows, and gas comes as a read-only flow. Suspending calls set and read
 * the wallet, emit events and log out.
 */
package com.walletconnect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.data.dto.AddressTypeEnum

interface SelectedWalletRepository {
    suspend fun logout()
    fun getSelectedWalletFlow(): MutableStateFlow<TotalWalletDto?>
    suspend fun getSelectedWallet(): TotalWalletDto?
    fun getMarketingFlow(): MutableStateFlow<VenomMarketingDto?>
    fun getMessageFlow(): MutableStateFlow<WalletEvent2?>
    fun walletFor(networkGroup: AddressTypeEnum): TotalWalletDto?
    suspend fun emitEvent()
    suspend fun setSelectedWallet(wallet: TotalWalletDto)
    fun gasFlow(): Flow<GasDto?>
}

