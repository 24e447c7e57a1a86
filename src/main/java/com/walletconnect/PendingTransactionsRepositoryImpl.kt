/*
 * Stores and reads pending coin and NFT transactions through two separate DAOs, converting between
 * domain objects and database entities. Networks are stored as their apiName string and NFT
 * contract types as their type string, then converted back on read with
 * NetworkTypeEnum.findByApiName and NftContactTypeEnum.fromString; coin transactions are mapped
 * back by WalletMappers. Each saved entity gets blockchainId 0, and lookup and deletion go by
 * transaction hash.
 */
package com.walletconnect

import com.google.gson.Gson

import fenbenia.digital.data.dto.nft.NftContactTypeEnum
import fenbenia.digital.data.entities.PendingNftTransactionEntity
import fenbenia.digital.data.entities.PendingTransactionEntity
import fenbenia.digital.domain.NetworkTypeEnum

class PendingTransactionsRepositoryImpl(
    private val transactionDao: PendingTransactionDao,
    private val nftTransactionDao: PendingNftTransactionDao
) : PendingTransactionsRepository {

    override suspend fun deletePendingTransaction(hash: String) {
        transactionDao.deleteByHash(hash)
    }

    override suspend fun getPendingTransactions(): List<PendingTransactionDto> {
        return transactionDao.getAll().map { WalletMappers.toPendingTransaction(it) }
    }

    /**
     * The network argument must be the apiName string, since that is the form
     * savePendingTransaction writes into the network column.
     */
    override suspend fun getPendingTransactionsForAddress(walletAddress: String, network: String): List<PendingTransactionDto> {
        return transactionDao.getByAddress(walletAddress, network).map { WalletMappers.toPendingTransaction(it) }
    }

    override suspend fun savePendingTransaction(dto: PendingTransactionDto) {
        transactionDao.insert(
            PendingTransactionEntity(
                txHash = dto.txHash,
                network = dto.networkType.apiName,
                walletApiId = dto.walletApiId,
                walletAddress = dto.walletAddress,
                toAddress = dto.toAddress,
                txType = dto.txType,
                fromToken = Gson().toJson(dto.fromToken),
                toToken = Gson().toJson(dto.toToken),
                isFromNativeToken = dto.isFromNativeToken,
                fromAmount = dto.fromAmount,
                toAmount = dto.toAmount,
                blockchainId = 0
            )
        )
    }

    override suspend fun savePendingNftTransaction(nft: PendingNftTransaction) {
        nftTransactionDao.insert(
            PendingNftTransactionEntity(
                txHash = nft.txHash,
                network = nft.network.apiName,
                walletId = nft.walletId,
                nftName = nft.nftName,
                nftAddress = nft.nftAddress,
                walletAddress = nft.walletAddress,
                walletName = nft.walletName,
                previewUrl = nft.previewUrl,
                recipientAddress = nft.recipientAddress,
                contractType = nft.contractType.type,
                amount = nft.amount,
                blockchainId = 0
            )
        )
    }

    override suspend fun getPendingNftTransactions(): List<PendingNftTransaction> {
        // Each entity is mapped back field by field; blockchainId is not carried into the domain
        // object.
        return nftTransactionDao.getAll().map {
            PendingNftTransaction(
                txHash = it.txHash,
                network = NetworkTypeEnum.findByApiName(it.network),
                walletId = it.walletId,
                nftName = it.nftName,
                nftAddress = it.nftAddress,
                walletAddress = it.walletAddress,
                walletName = it.walletName,
                previewUrl = it.previewUrl,
                recipientAddress = it.recipientAddress,
                contractType = NftContactTypeEnum.fromString(it.contractType),
                amount = it.amount
            )
        }
    }

    /**
     * Returns null when no coin transaction row has this hash.
     */
    override suspend fun getPendingTransactionByHash(hash: String): PendingTransactionDto? {
        return transactionDao.getByHash(hash)?.let { WalletMappers.toPendingTransaction(it) }
    }

    override suspend fun deletePendingNftTransaction(txHash: String) {
        nftTransactionDao.deleteByHash(txHash)
    }

    /**
     * Clears the coin table first and then the NFT table, leaving no pending transactions of
     * either kind.
     */
    override suspend fun removeAllTransactions() {
        transactionDao.deleteAll()
        nftTransactionDao.deleteAll()
    }
}
