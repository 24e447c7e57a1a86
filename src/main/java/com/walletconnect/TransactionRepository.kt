/*
 * Declares the wallet's transaction operations. These cover reading wallet and token histories,
 * estimating gas for coin, token and NFT sends, and signing and broadcasting transactions. They
 * also cover reading a transaction's status and minting NFTs. Sends return String? and gas
 * estimates GasDto?, so callers must handle null. The methods declared without suspend run on the
 * caller's thread: getNetworkData, sendSignedTransaction, the four-argument estimateGas,
 * getDefaultGas, getTransactionStatus and sendTransactionWithNonce.
 */
package com.walletconnect

import java.math.BigInteger
import fenbenia.digital.data.dto.nft.MintingModel
import fenbenia.digital.data.dto.nft.NftContactTypeEnum
import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.domain.NetworkTypeEnum

import org.web3j.crypto.Credentials

/**
 * The token history page gets its instance through AppComponent's transactionRepositoryProvider.
 */
interface TransactionRepository {
    /**
     * assetAddress narrows the wallet history to one asset. The result is a WalletTransactionsDto,
     * the same type that TokenDataApi.getWalletTransactions returns.
     */
    suspend fun fetchWalletTransactions(walletAddress: String, assetAddress: String, networkType: NetworkTypeEnum ): WalletTransactionsDto
    /**
     * Returns TokenTransactionsDto, the same type that TokenDataApi.getTokenTransfers returns.
     */
    suspend fun fetchTokenTransactions(walletAddress: String, tokenAdress: String, privateKey: String, networkType: NetworkTypeEnum ): TokenTransactionsDto
    /**
     * There are two estimateGas overloads. This suspending one takes a token amount and a native
     * amount plus both accounts; the plain one further down takes prebuilt call data for a
     * contract.
     */
    suspend fun estimateGas(network: NetworkTypeEnum, rootContractAddress: String, amount: BigInteger, venomAmount: BigInteger, isNative: Boolean, fromAccount: String, toAccount: String ): GasDto?
    suspend fun send(fromAddress: String, toAddress: String, networkTypeEnum: NetworkTypeEnum, tokenValue: BigInteger, coinValue: BigInteger, gas: GasDto, isNative: Boolean, tokenContract: String ): String?
    suspend fun calculateSendNftGas(networkType: NetworkTypeEnum, senderAddress: String, recipientAddress: String, contractAddress: String, nftContactType: NftContactTypeEnum, data: String?, nftAddress: Int? ): GasDto?
    fun getNetworkData(keyPair: String, filterCallback: NetworkData, networkTypeEnum: NetworkTypeEnum ): Any?
    suspend fun getGasEstimate(networkTypeEnum: NetworkTypeEnum, privateKey: String, address: String, collectionId: Long ): Any
    /**
     * Returns String?, so callers must handle the case where no address comes back.
     */
    suspend fun getMintedNftAddress(transactionId: String, networkTypeEnum: NetworkTypeEnum, mintingModel: MintingModel ): String?
    suspend fun resolveTxHash(txHash: String, networkType: NetworkTypeEnum): String?
    suspend fun sendNftTransaction(nftOwner: String, nftAddress: String, networkType: NetworkTypeEnum, nftContactType: NftContactTypeEnum, publicKey: String, keyPair: String?, nftWalletAddress: Int?, gasDto: GasDto? ): String?
    fun sendSignedTransaction(keyPair: Credentials?, address: String, networkType: NetworkTypeEnum, gasDto: GasDto, isNativeAsset: Boolean, contractAddress: String, txData: String ): String?
    fun estimateGas(contractAddress: String, userAddress: String, data: String, networkType: NetworkTypeEnum ): GasDto?
    suspend fun getTransactionFee(newBalance: Long, walletAddress: String, amount: String, fromAddress: String, networkTypeEnum: NetworkTypeEnum ): Any
    /**
     * Not a suspend function, like getTransactionStatus below, so it runs on the caller's thread.
     */
    fun getDefaultGas(networkType: NetworkTypeEnum): GasDto?
    fun getTransactionStatus(txHash: String, networkType: NetworkTypeEnum ): TransactionStatus?
    fun sendTransactionWithNonce(keyPair: Credentials, to: String, networkType: NetworkTypeEnum, gasDto: GasDto, txData: String, nonce: String ): String?
    suspend fun sendLegacyEvmTransaction(walletAddress: String, toAddress: String, network: NetworkTypeEnum, value: BigInteger, coinValue: BigInteger, gasDto: GasDto, useEip1559: Boolean, contractAddress: String, data: String? ): String?
    /** The selected wallet's marketing value for its network, or null when there is none. */
    suspend fun getVenomBalance(networkType: NetworkTypeEnum): VenomMarketingDto?
    /** The hash of the wallet's minting transaction for the campaign: empty while it has none (it may still mint), null when it can't be read. */
    suspend fun sendMintingTransaction(address: String, networkType: NetworkTypeEnum, mintingModel: MintingModel): String?
    suspend fun mintRewardNft(attachedAmount: Long, walletAddress: String, welcomeContract: String, collectionContract: String, networkType: NetworkTypeEnum): String?
}

