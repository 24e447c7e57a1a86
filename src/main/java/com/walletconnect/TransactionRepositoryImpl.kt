/*
 * Routes wallet operations by network. Networks whose networkGroup is VENOM go to a
 * VenomTransactionRepository, and every other network goes to an EVMTransactionRepositoryImpl;
 * both are built once from the constructor's dependencies. Most suspend methods pick a delegate
 * through selectRepository and turn failures into an empty DTO or null. The non-suspend EVM
 * methods call the node directly with web3j: each builds a client from the network's url, queries
 * or signs, and then shuts the client down. The GasDto values that estimateGas and getDefaultGas
 * build (baseGas, minerTip, gasLimit) have the same shape the signing methods read.
 */
package com.walletconnect

import java.math.BigInteger
import java.math.RoundingMode
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameter
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.protocol.http.HttpService
import org.web3j.tx.RawTransactionManager
import com.walletconnect.CrashLogger.LoggerDelegate
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.nft.MintingModel
import fenbenia.digital.data.dto.nft.NftContactTypeEnum
import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.domain.NetworkTypeEnum
import fenbenia.digital.domain.repositoryImpl.transactionRepos.EVMTransactionRepositoryImpl

/**
 * Holds no mutable state of its own. Every constructor parameter is handed straight to one of the
 * two delegates, so the class only chooses a delegate, wraps errors, and signs EVM transactions
 * through web3j.
 */
class TransactionRepositoryImpl(
    coinApiService: CoinApiService,
    nekotonContext: VenomDataSource,
    venomStorage: VenomStorage,
    walletRepository: WalletRepository,
    localStorage: LocalStorage,
    nftRepository: NftRepository,
    contactStorage: AddressBookDao,
    walletRemoteApi: WalletRemoteApi,
    clockFactory: ClockFactory,
    walletGeneratorRepository: WalletGeneratorRepository,
    stringCodec: StringCodec,
) : TransactionRepository {

    /**
     * The Venom delegate receives all the storage, codec and remote dependencies. getNetworkData,
     * getMintedNftAddress and resolveTxHash call it directly, whatever network they are given.
     */
    val venomRepository = VenomTransactionRepository(
        venomStorage = venomStorage,
        nekotonContext = nekotonContext,
        localStorage = localStorage, nftRepository = nftRepository,
        contactStorage = contactStorage,
        walletRemoteApi = walletRemoteApi,
        clockFactory = clockFactory,
        walletGeneratorRepository = walletGeneratorRepository,
        walletRepository = walletRepository,
        stringCodec = stringCodec
    )

    /**
     * The EVM delegate needs only the coin API and the wallet repository. sendLegacyEvmTransaction
     * calls it directly rather than through selectRepository.
     */
    val evmRepository = EVMTransactionRepositoryImpl(
        coinApiService,
        walletRepository,
    )


    override suspend fun fetchWalletTransactions(
        walletAddress: String,
        assetAddress: String,
        networkType: NetworkTypeEnum
    ): WalletTransactionsDto {
        // Any exception from the delegate, including a network error, yields an empty
        // WalletTransactionsDto() rather than null, so callers always get an object.
        return runCatching {
            selectRepository(networkType).getNativeBalance(
                walletAddress, assetAddress, networkType
            )
        }.getOrDefault(WalletTransactionsDto())
    }

    override suspend fun fetchTokenTransactions(
        walletAddress: String,
        tokenAdress: String,
        privateKey: String,
        networkType: NetworkTypeEnum
    ): TokenTransactionsDto {
        // Failures collapse to an empty TokenTransactionsDto(). The private key is passed through
        // unchanged to the chosen delegate.
        return runCatching {
            selectRepository(networkType).getTokenBalance(
                walletAddress, tokenAdress, privateKey, networkType
            )
        }.getOrDefault(TokenTransactionsDto())
    }

    override suspend fun estimateGas(
        network: NetworkTypeEnum,
        rootContractAddress: String,
        amount: BigInteger,
        venomAmount: BigInteger,
        isNative: Boolean,
        fromAccount: String,
        toAccount: String
    ): GasDto? {
        // The trailing null is the delegate's last parameter, which this entry point never
        // supplies.
        return try {
            selectRepository(network).estimateTokenTransferGas(
                network,
                rootContractAddress,
                amount,
                venomAmount,
                isNative,
                fromAccount,
                toAccount,
                null
            )
        } catch (e: Throwable) {
            // Every Throwable is logged under this tag and turned into a null GasDto. Callers
            // cannot tell a failed estimate from an unsupported case.
            LoggerDelegate.log("TransactionRepositoryImpl::estimateGas", e)
            return null
        }
    }

    override suspend fun send(
        fromAddress: String,
        toAddress: String,
        networkTypeEnum: NetworkTypeEnum,
        tokenValue: BigInteger,
        coinValue: BigInteger,
        gas: GasDto,
        isNative: Boolean,
        tokenContract: String
    ): String? {
        // Not wrapped in runCatching, so a delegate exception reaches the caller. mintRewardNft is
        // the wrapper that converts such failures to null.
        return selectRepository(networkTypeEnum).sendTokenTransfer(
            fromAddress,
            toAddress,
            networkTypeEnum,
            tokenValue,
            coinValue,
            gas,
            isNative,
            tokenContract,
            null
        )
    }

    override suspend fun calculateSendNftGas(
        networkType: NetworkTypeEnum,
        senderAddress: String,
        recipientAddress: String,
        contractAddress: String,
        nftContactType: NftContactTypeEnum,
        data: String?,
        nftAddress: Int?
    ): GasDto? {
        // Nullable inputs are normalised before delegation: a missing data becomes "" and a
        // missing nftAddress becomes 0. Any failure returns null instead of a GasDto.
        return runCatching {
            selectRepository(networkType).estimateNftTransferGas(
                networkType,
                senderAddress,
                recipientAddress,
                contractAddress,
                nftContactType,
                data ?: "",
                nftAddress ?: 0
            )
        }.getOrNull()
    }

    override fun getNetworkData(
        keyPair: String, filterCallback: NetworkData, networkTypeEnum: NetworkTypeEnum
    ): Any? {
        // Always answered by the Venom delegate, even when networkTypeEnum belongs to an EVM
        // network.
        return venomRepository.getNetworkData(keyPair, filterCallback, networkTypeEnum)
    }

    override suspend fun getGasEstimate(
        networkTypeEnum: NetworkTypeEnum, privateKey: String, address: String, collectionId: Long
    ): Any {
        // No error handling here: the delegate's result, typed Any, and its exceptions pass
        // straight to the caller.
        return selectRepository(networkTypeEnum).estimateNativeTransferGas(
            networkTypeEnum, privateKey, address, collectionId
        )
    }

    override suspend fun getMintedNftAddress(
        transactionId: String,
        networkTypeEnum: NetworkTypeEnum,
        mintingModel: MintingModel
    ): String? {
        return runCatching {
            // Only the Venom delegate can report a minted address. An exception becomes null.
            venomRepository.getMintedNftAddress(transactionId, networkTypeEnum, mintingModel)
        }.getOrNull()
    }

    /**
     * The hash of the wallet's transaction to the campaign's welcome contract, "" while it has none
     * (so the wallet may still mint), null when the history cannot be read.
     */
    override suspend fun sendMintingTransaction(address: String, networkType: NetworkTypeEnum, mintingModel: MintingModel): String? =
        runCatching {
            // The first history entry whose toAddress equals welcomeContract decides the result.
            // If there is no match, orEmpty turns the null hash into "".
            selectRepository(networkType).getNativeBalance(address, "", networkType).result
                .firstOrNull { it.toAddress == mintingModel.welcomeContract }?.transactionHash.orEmpty()
        }.getOrNull()

    /** The reward NFT is minted by sending attachedAmount to the campaign's welcome contract (the transfer sendMintingTransaction looks for); null when the send fails. */
    override suspend fun mintRewardNft(attachedAmount: Long, walletAddress: String, welcomeContract: String, collectionContract: String, networkType: NetworkTypeEnum): String? =
        runCatching { send(walletAddress, welcomeContract, networkType, BigInteger.ZERO, attachedAmount.toBigInteger(), GasDto(), true, "") }.getOrNull()

    /** No campaign data exists for EVM wallets: the marketing value (read by nothing in the app) stays empty. */
    override suspend fun getVenomBalance(networkType: NetworkTypeEnum): VenomMarketingDto? = null

    /** A pending Venom transfer is known by its message hash; this is the hash of its transaction, null while unknown. */
    override suspend fun resolveTxHash(txHash: String, networkType: NetworkTypeEnum): String? =
        venomRepository.resolveTxHash(txHash, networkType)

    override suspend fun sendNftTransaction(
        nftOwner: String,
        nftAddress: String,
        networkType: NetworkTypeEnum,
        nftContactType: NftContactTypeEnum,
        publicKey: String,
        keyPair: String?,
        nftWalletAddress: Int?,
        gasDto: GasDto?
    ): String? {
        return runCatching {
            selectRepository(networkType).sendNftTransfer(
                nftOwner,
                nftAddress,
                networkType,
                publicKey,
                keyPair ?: "",
                gasDto ?: GasDto(),
                nftContactType,
                nftWalletAddress ?: 0
            )
        }.getOrNull()
    }

    override fun sendSignedTransaction(
        keyPair: Credentials?,
        address: String,
        networkType: NetworkTypeEnum,
        gasDto: GasDto,
        isNativeAsset: Boolean,
        contractAddress: String,
        txData: String
    ): String? {
        // Without credentials nothing is signed and the result is null before any client is built.
        return if (keyPair != null) {
            runCatching {
                // A fresh client per call. The finally block below shuts it down whether or not
                // signing throws.
                val web3j = Web3j.build(HttpService(networkType.url))
                // The signer binds the credentials to the network's chainId, so the signed
                // transaction is only valid on that chain.
                val transactionSigner = RawTransactionManager(web3j, keyPair, networkType.chainId.toLong())
                // Four cases cover London and pre-London networks crossed with native or contract
                // targets. Every case sends a value of zero.
                val response: EthSendTransaction? = try { when {
                    networkType.isLondon && isNativeAsset -> {
                        // An EIP-1559 call: the max fee is baseGas plus the tip, e.g. baseGas 30
                        // gwei and minerTip 2 gwei give 32 gwei. A null tip adds zero.
                        transactionSigner.sendEIP1559Transaction(
                            networkType.chainId.toLong(),
                            gasDto.minerTip,
                            gasDto.baseGas + (gasDto.minerTip ?: BigInteger.ZERO),
                            gasDto.gasLimit,
                            address,
                            txData,
                            BigInteger.ZERO
                        )
                    }
                    // The same fee rule as the native case, but the transaction goes to
                    // contractAddress with txData instead of to address.
                    networkType.isLondon && !isNativeAsset -> {
                        transactionSigner.sendEIP1559Transaction(
                            networkType.chainId.toLong(),
                            gasDto.minerTip,
                            gasDto.baseGas + (gasDto.minerTip ?: BigInteger.ZERO),
                            gasDto.gasLimit,
                            contractAddress,
                            txData,
                            BigInteger.ZERO
                        )
                    }
                    // A legacy transaction: baseGas is used as the single gas price and minerTip
                    // is ignored.
                    !networkType.isLondon && isNativeAsset -> {
                        transactionSigner.sendTransaction(
                            gasDto.baseGas,
                            gasDto.gasLimit,
                            address,
                            txData,
                            BigInteger.ZERO
                        )
                    }
                    // A legacy call to the contract, using baseGas as the gas price and gasLimit
                    // as given.
                    !networkType.isLondon && !isNativeAsset -> {
                        transactionSigner.sendTransaction(
                            gasDto.baseGas,
                            gasDto.gasLimit,
                            contractAddress,
                            txData,
                            BigInteger.ZERO
                        )
                    }
                    else -> {
                        // The four cases above cover every true/false pair, so this branch is only
                        // there to make the when expression complete.
                        error("unknown case")
                    }
                }
                } finally {
                    web3j.shutdown()
                }
                // The hash is logged at debug level and returned. A null response yields null, and
                // any exception above becomes null through getOrNull.
                response?.apply {
                    logDebug(transactionHash)
                }?.transactionHash
            }.getOrNull()
        } else {
            null
        }
    }

    /**
     * Builds a GasDto for calling contractAddress with data from userAddress, asking the node for
     * current fee levels and an estimated gas limit. Any failure returns null.
     */
    override fun estimateGas(
        contractAddress: String, userAddress: String, data: String, networkType: NetworkTypeEnum
    ): GasDto? {
        return runCatching {
            val web3j = Web3j.build(HttpService(networkType.url))
            val gasDto: GasDto = try { when {
                networkType.isLondon -> {
                    // London networks: the priority fee suggested by the node becomes minerTip.
                    val maxPriorityFeePerGasL: BigInteger =
                        web3j.ethMaxPriorityFeePerGas().send().maxPriorityFeePerGas
                    // Rounding to scale 0 with HALF_UP gives a whole number of wei. For a
                    // BigInteger input the value is unchanged, e.g. 1500000000 stays 1500000000.
                    val maxPriorityFeePerGas = maxPriorityFeePerGasL.toBigDecimal().setScale(
                        0, RoundingMode.HALF_UP
                    ).toBigInteger()

                    // Reads the latest block number, then that block's header without transaction
                    // bodies, to get its baseFeePerGas.
                    val baseFeePerGasL = web3j.ethGetBlockByNumber(
                        DefaultBlockParameter.valueOf(web3j.ethBlockNumber().send().blockNumber),
                        false
                    ).send().block.baseFeePerGas
                    val baseFeePerGas = baseFeePerGasL

                    // The nonce comes from the LATEST block count for userAddress. It is placed in
                    // the estimation call, which fills no gas price, gas limit or value.
                    val nonce = web3j.ethGetTransactionCount(
                        userAddress, DefaultBlockParameterName.LATEST
                    ).send().transactionCount

                    // Create transaction for estimation
                    val transaction = Transaction(
                        userAddress,
                        nonce,
                        null,
                        null,
                        contractAddress,
                        null,
                        data
                    )
                    // Estimate gas
                    val estimateGas = web3j.ethEstimateGas(transaction).send()

                    // When the node answers with an error object, no exception is raised; the
                    // estimate is treated as missing.
                    val amountUsed = if (estimateGas.hasError()) {
                        null
                    } else {
                        estimateGas
                    }
                    // A missing estimate becomes a gasLimit of zero, so an error still returns a
                    // GasDto rather than null.
                    val amount = amountUsed?.amountUsed ?: BigInteger.ZERO
                    web3j.shutdown()

                    GasDto(
                        baseGas = baseFeePerGas,
                        gasLimit = amount,
                        minerTip = maxPriorityFeePerGas
                    )
                }
                // Pre-London networks: a single gas price stands in for baseGas, and minerTip
                // stays null.
                !networkType.isLondon -> {
                    val gasPricePerUnitL = web3j.ethGasPrice().send().gasPrice
                    val gasPricePerUnit = gasPricePerUnitL.toBigDecimal().setScale(
                        0, RoundingMode.HALF_UP
                    ).toBigInteger()

                    val nonce = web3j.ethGetTransactionCount(
                        userAddress, DefaultBlockParameterName.LATEST
                    ).send().transactionCount

                    // Create transaction for estimation
                    val transaction = Transaction(
                        userAddress,
                        nonce,
                        null,
                        null,
                        contractAddress,
                        null,
                        data
                    )
                    // Estimate gas
                    val estimateGas = web3j.ethEstimateGas(transaction).send()
                    // Same rule as the London branch: an RPC error gives a gasLimit of zero
                    // instead of failing.
                    val amountUsed = if (estimateGas.hasError()) {
                        null
                    } else {
                        estimateGas
                    }
                    val amount = amountUsed?.amountUsed ?: BigInteger.ZERO
                    web3j.shutdown()
                    GasDto(
                        baseGas = gasPricePerUnit,
                        gasLimit = amount,
                        minerTip = null
                    )
                }
                else -> error("unchecked when case")
            }
            } finally {
                // Runs even if a node call throws, so the client is also released on the error
                // path.
                web3j.shutdown()
            }
            gasDto
        }.getOrNull()
    }

    override suspend fun getTransactionFee(
        newBalance: Long,
        walletAddress: String,
        amount: String,
        fromAddress: String,
        networkTypeEnum: NetworkTypeEnum
    ): Any {
        // The delegate's result is returned as-is, and any exception propagates to the caller.
        return selectRepository(networkTypeEnum).sendNativeTransfer(
            newBalance, walletAddress, amount, fromAddress, networkTypeEnum
        )
    }

    /**
     * Like estimateGas but without a call to estimate. gasLimit is fixed at
     * GasConstants.MIN_GAS_LIMIT and only fee levels come from the node.
     */
    override fun getDefaultGas(networkType: NetworkTypeEnum): GasDto? {
        return runCatching {
            val web3j = Web3j.build(HttpService(networkType.url))
            val gasDto: GasDto = try { when {
                // On London networks the tip and the latest block's base fee fill minerTip and
                // baseGas.
                networkType.isLondon -> {
                    val maxPriorityFeePerGasL: BigInteger =
                        web3j.ethMaxPriorityFeePerGas().send().maxPriorityFeePerGas
                    val maxPriorityFeePerGas = maxPriorityFeePerGasL.toBigDecimal().setScale(
                        0, RoundingMode.HALF_UP
                    ).toBigInteger()

                    val baseFeePerGasL = web3j.ethGetBlockByNumber(
                        DefaultBlockParameter.valueOf(web3j.ethBlockNumber().send().blockNumber),
                        false
                    ).send().block.baseFeePerGas
                    val baseFeePerGas = baseFeePerGasL
                    web3j.shutdown()

                    GasDto(
                        baseGas = baseFeePerGas,
                        gasLimit = GasConstants.MIN_GAS_LIMIT,
                        minerTip = maxPriorityFeePerGas
                    )
                }
                else -> {
                    // Otherwise the node's gas price fills baseGas, and minerTip is null.
                    val gasPricePerUnitL = web3j.ethGasPrice().send().gasPrice
                    val gasPricePerUnit = gasPricePerUnitL.toBigDecimal().setScale(
                        0, RoundingMode.HALF_UP
                    ).toBigInteger()
                    web3j.shutdown()

                    GasDto(
                        baseGas = gasPricePerUnit,
                        gasLimit = GasConstants.MIN_GAS_LIMIT,
                        minerTip = null
                    )
                }
            }
            } finally {
                web3j.shutdown()
            }
            gasDto
        }.getOrNull()
    }

    override fun getTransactionStatus(
        txHash: String, networkType: NetworkTypeEnum
    ): TransactionStatus? {
        return runCatching {
            val web3j = Web3j.build(HttpService(networkType.url))
            // A receipt decides between Success and Failed. With no receipt yet, the transaction
            // is reported as Pending.
            val status = try {
                val response = web3j.ethGetTransactionReceipt(txHash).send()
                if (response.transactionReceipt.isPresent) {
                    val receipt = response.transactionReceipt.get()
                    // Only the receipt status "0x1" counts as success. Any other value, including
                    // a receipt with no status field, is reported as Failed.
                    if (receipt.status == "0x1") {
                        TransactionStatus.Success
                    } else {
                        TransactionStatus.Failed
                    }
                } else {
                    TransactionStatus.Pending
                }
            } catch (e: Exception) {
                // A thrown node error is logged and gives null, which callers see the same way as
                // a failure of runCatching.
                logError("getTransactionStatus FAILED: ${e.message}, $e")
                null
            }
            // Runs after the try/catch so the client is closed on both the success and error
            // paths.
            web3j.shutdown()
            status
        }.getOrNull()
    }

    override fun sendTransactionWithNonce(
        keyPair: Credentials,
        to: String,
        networkType: NetworkTypeEnum,
        gasDto: GasDto,
        txData: String,
        nonce: String
    ): String? {
        // The hash is captured in this variable, so a failure inside runCatching leaves it null.
        var txHash: String? = null
        runCatching {
            val web3j = Web3j.build(HttpService(networkType.url))
            val transactionSigner = RawTransactionManager(web3j, keyPair, networkType.chainId.toLong())
            // The fee logic matches sendSignedTransaction, with a single target `to` and no
            // native/contract split.
            val response: EthSendTransaction? = when {
                networkType.isLondon -> {
                    // The nonce string is parsed with BigInteger(String) in base 10 and passed as
                    // the last argument. A string such as "0x5" throws, and the method then
                    // returns null.
                    transactionSigner.sendEIP1559Transaction(
                        networkType.chainId.toLong(),
                        gasDto.minerTip,
                        gasDto.baseGas + (gasDto.minerTip ?: BigInteger.ZERO),
                        gasDto.gasLimit,
                        to,
                        txData,
                        BigInteger(nonce)
                    )
                }
                !networkType.isLondon -> {
                    transactionSigner.sendTransaction(
                        gasDto.baseGas,
                        gasDto.gasLimit,
                        to,
                        txData,
                        BigInteger(nonce)
                    )
                }
                else -> {
                    // Unreachable: isLondon is either true or false in the two cases above.
                    error("unknown case")
                }
            }
            web3j.shutdown()
            response?.apply {
                logDebug(transactionHash)
            }?.transactionHash?.also {
                txHash = it
            }
        }
        return txHash
    }

    override suspend fun sendLegacyEvmTransaction(
        walletAddress: String,
        toAddress: String,
        network: NetworkTypeEnum,
        value: BigInteger,
        coinValue: BigInteger,
        gasDto: GasDto,
        useEip1559: Boolean,
        contractAddress: String,
        data: String?
    ): String? {
        // Passed straight to the EVM delegate, whatever network the caller names.
        val response = evmRepository.sendLegacyEvmTransaction(
            walletAddress,
            toAddress,
            network,
            value,
            coinValue,
            gasDto,
            useEip1559,
            contractAddress,
            data
        )
        // A node error in the response becomes a TransactionException carrying the node's code and
        // message. This is one of the few failures here that is thrown rather than turned into
        // null.
        response?.error?.let {
            throw TransactionException(code = it.code, message = it.message)
        }
        return response?.transactionHash
    }

    fun selectRepository(
        networkType: NetworkTypeEnum,
    ): WalletTransactionService {
        // Only the network group matters. Any group other than VENOM, including one added later,
        // is sent to the EVM delegate.
        return when (networkType.networkGroup) {
            AddressTypeEnum.VENOM -> venomRepository
            else -> evmRepository
        }
    }

}
