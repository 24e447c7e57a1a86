/*
 * Declares suspend save, lookup, expiry removal and clearing of PendingMintingDto records.
 */
package com.walletconnect

interface BalanceRefresher {
    suspend fun remove(minting: PendingMintingDto)
    suspend fun removeExpiredMintings()
    suspend fun clearAll()
    suspend fun save(minting: PendingMintingDto)
    suspend fun getAll(): List<PendingMintingDto>
}

