/*
 * Declares storage for pending transactions: token transfers as PendingTransactionDto and NFT
 * transfers as PendingNftTransaction. Each kind can be saved, listed and deleted by hash, and
 * removeAllTransactions takes no arguments.
 */
package com.walletconnect

interface PendingTransactionsRepository {
    suspend fun deletePendingTransaction(hash: String)
    suspend fun getPendingTransactions(): List<PendingTransactionDto>
    suspend fun getPendingTransactionsForAddress(walletAddress: String, network: String): List<PendingTransactionDto>
    suspend fun savePendingTransaction(dto: PendingTransactionDto)
    suspend fun savePendingNftTransaction(nft: PendingNftTransaction)
    suspend fun getPendingNftTransactions(): List<PendingNftTransaction>
    suspend fun getPendingTransactionByHash(hash: String): PendingTransactionDto?
    suspend fun deletePendingNftTransaction(txHash: String)
    suspend fun removeAllTransactions()
}

