/*
 * Reads wallet and token transaction history through CoinApiService, estimates gas for native,
 * ERC-20 and NFT transfers over JSON-RPC at network.url, and signs and sends those transfers with
 * credentials from WalletRepository. Each RPC method builds its own Web3j client and shuts it down
 * in a finally block, so calls share no connection state. Estimation returns a GasDto whose
 * baseGas, gasLimit and minerTip are later passed back into the send methods. On London networks
 * the send paths add baseGas and minerTip to form the fee cap; otherwise baseGas is the legacy gas
 * price. The private encoders build the ABI call data used for both estimating and sending.
 */
package fenbenia.digital.domain.repositoryImpl.transactionRepos

import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Function
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameter
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.protocol.http.HttpService
import org.web3j.tx.RawTransactionManager
import com.walletconnect.CoinApiService
import com.walletconnect.GasConstants
import com.walletconnect.TransactionException
import com.walletconnect.WalletRepository
import com.walletconnect.WalletTransactionService
import com.walletconnect.logDebug

import fenbenia.digital.data.dto.nft.NftContactTypeEnum
import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.domain.NetworkTypeEnum

import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.generated.Uint256

import java.math.BigInteger
import java.time.Instant
import java.util.Date

/**
 * Keeps no mutable state, only the api client for history and credentialsSource for the signing
 * secret of each wallet and network pair.
 */
class EVMTransactionRepositoryImpl(
    private val api: CoinApiService,
    private val credentialsSource: WalletRepository
) : WalletTransactionService {

    /**
     * Builds call data for the five-argument ERC-1155 safeTransferFrom(from, to, id, amount,
     * data), passing an empty bytes argument. FunctionEncoder.encode uses only the name and input
     * parameters, so the Bool output reference does not change the result. The result is a hex
     * string: the 4-byte selector followed by the ABI-encoded arguments.
     */
    private fun encodeErc1155SafeTransfer(
        from: String,
        to: String,
        tokenId: BigInteger,
        amount: Long
    ): String {
        val function = Function(
            "safeTransferFrom",
            listOf(
                Address(from),
                Address(to),
                Uint256(tokenId),
                Uint256(BigInteger.valueOf(amount)),
                DynamicBytes(ByteArray(0))
            ),
            listOf(object : TypeReference<Bool>() {})
        )
        return FunctionEncoder.encode(function)
    }

    /**
     * Encodes the three-argument ERC-721 safeTransferFrom(from, to, tokenId). It has no amount or
     * data argument, so its selector differs from the ERC-1155 form.
     */
    private fun encodeErc721SafeTransfer(
        from: String,
        to: String,
        tokenId: BigInteger
    ): String {
        val function = Function(
            "safeTransferFrom",
            listOf(
                Address(from),
                Address(to),
                Uint256(tokenId)
            ),
            listOf(object : TypeReference<Bool>() {})
        )
        return FunctionEncoder.encode(function)
    }

    /**
     * Encodes the ERC-20 transfer(recipient, amount) call with amount in the token's smallest
     * unit. The token contract is not part of the data; callers send it as the transaction's to
     * address.
     */
    private fun encodeErc20Transfer(recipient: String, amount: BigInteger): String {
        val function = Function(
            "transfer",
            listOf(Address(recipient), Uint256(amount)),
            listOf(object : TypeReference<Bool>() {})
        )
        return FunctionEncoder.encode(function)
    }

    /**
     * Fetches one page of native transactions, paged by cursor. A failed call, where getOrNull
     * gives null, becomes WalletTransactionsDto.EMPTY instead of an error. Each value is scaled by
     * network.decimals, so 1500000000000000000 with 18 decimals becomes 1.5. Each timestamp is
     * parsed as an ISO-8601 instant and rewritten as epoch milliseconds in decimal text. Null
     * values and timestamps stay null. A timestamp that Instant.parse cannot read throws
     * DateTimeParseException out of this method.
     */
    override suspend fun getNativeBalance(address: String, cursor: String, network: NetworkTypeEnum): WalletTransactionsDto {
        val moralisId = network.moralisId
        return api.getWalletTransactions(moralisId, address, cursor)
            .getOrNull().run {
                this ?: WalletTransactionsDto.EMPTY
            }.run {
                this.copy(
                    result = this.result.map {
                        it.copy(
                            value = it.value?.let { value ->
                                value.movePointLeft(network.decimals)
                            },
                            timestamp = it.timestamp?.let { timestamp -> Date.from(Instant.parse(timestamp)) }?.time?.toString()
                        )
                    }
                )
            }
    }

    /**
     * Uses the same paging and EMPTY fallback as getNativeBalance, but leaves values unscaled.
     * Only entries whose tokenAddress equals the requested one are kept. The match is an exact
     * string comparison, so an address that differs only in letter case is dropped.
     */
    override suspend fun getTokenBalance(tokenAddress: String, address: String, cursor: String,network: NetworkTypeEnum): TokenTransactionsDto {
        val active = network.moralisId
        return api.getTokenTransactions(active, tokenAddress, address, cursor)
            .getOrNull().run {
                this ?: TokenTransactionsDto.EMPTY
            }.run {
                copy(
                    result = this.result.filter {
                        it.tokenAddress == tokenAddress
                    }.map {
                        it.copy(
                            timestamp = it.timestamp?.let { timestamp -> Date.from(Instant.parse(timestamp)) }?.time?.toString()
                        )
                    }
                )
            }
    }

    /**
     * Picks one of four cases from isNative and network.isLondon. London cases put the latest
     * block's baseFeePerGas in baseGas and the node's suggested priority fee in minerTip. Legacy
     * cases put eth_gasPrice in baseGas and leave minerTip null. Native transfers use
     * GasConstants.MIN_GAS_LIMIT except on ARBITRUM, while token transfers ask eth_estimateGas.
     * Any RPC exception from send() propagates to the caller.
     */
    override suspend fun estimateTokenTransferGas(
        network: NetworkTypeEnum,
        contractAddress: String,
        amount: BigInteger,
        value: BigInteger,
        isNative: Boolean,
        fromAddress: String,
        toAddress: String,
        data: String?
    ): GasDto {
        // A fresh HTTP client is built for each call, and the finally block below shuts it down on
        // every path, including thrown exceptions.
        val httpService = HttpService(network.url)
        val web3j = Web3j.build(httpService)

        return try { when {
            isNative && network.isLondon -> {
                // Native transfer on an EIP-1559 network
                val priorityFee = web3j.ethMaxPriorityFeePerGas().send().maxPriorityFeePerGas
                // The base fee comes from the most recent block only; the send methods add
                // minerTip on top of it to form the fee cap.
                val blockNumber = web3j.ethBlockNumber().send()
                val baseFee = web3j.ethGetBlockByNumber(
                    DefaultBlockParameter.valueOf(blockNumber.blockNumber), false
                )
                    .send()
                    .block
                    .baseFeePerGas

                // Only ARBITRUM estimates gas for a native transfer. Other networks use the fixed
                // GasConstants.MIN_GAS_LIMIT limit.
                val gasLimit = if (network == NetworkTypeEnum.ARBITRUM) {
                    // Estimates a plain value transfer from fromAddress to toAddress with no data.
                    // The nonce comes from the LATEST block, so the sender's pending transactions
                    // are not counted.
                    web3j.ethEstimateGas(
                        Transaction(
                            fromAddress,
                            web3j.ethGetTransactionCount(
                                fromAddress, DefaultBlockParameterName.LATEST
                            ).send().transactionCount,
                            null,
                            null,
                            toAddress,
                            value,
                            null
                        )
                    ).send().amountUsed
                } else {
                    GasConstants.MIN_GAS_LIMIT
                }

                web3j.shutdown()
                // The GasDto arguments are positional in the order baseGas, gasLimit, minerTip, as
                // the named call in estimateNftTransferGas shows.
                GasDto(baseFee, gasLimit, priorityFee)
            }

            isNative && !network.isLondon -> {
                // Native transfer on a legacy network
                val gasPrice = web3j.ethGasPrice().send().gasPrice
                web3j.shutdown()
                // minerTip is null here, so a later send computes a fee cap equal to baseGas
                // alone.
                GasDto(gasPrice, GasConstants.MIN_GAS_LIMIT, null)
            }

            !isNative && network.isLondon -> {
                // ERC-20 transfer on an EIP-1559 network
                val priorityFee = web3j.ethMaxPriorityFeePerGas().send().maxPriorityFeePerGas
                val blockNumber = web3j.ethBlockNumber().send()
                val baseFee = web3j.ethGetBlockByNumber(
                    DefaultBlockParameter.valueOf(blockNumber.blockNumber), false
                )
                    .send()
                    .block
                    .baseFeePerGas

                // The call goes to contractAddress, and toAddress appears only inside the encoded
                // transfer. A caller-supplied data string replaces that encoding, so other
                // contract calls can be estimated through this path.
                val tx = Transaction(
                    fromAddress,
                    web3j.ethGetTransactionCount(fromAddress, DefaultBlockParameterName.LATEST).send().transactionCount,
                    null,
                    null,
                    contractAddress,
                    value,
                    data ?: encodeErc20Transfer(toAddress, amount)
                )

                val gasEstimate = web3j.ethEstimateGas(tx).send()
                // When the node answers with a JSON-RPC error, such as a revert because the sender
                // lacks the token balance, gasLimit becomes zero rather than an exception. A zero
                // limit therefore signals a failed estimate.
                val gasLimit = gasEstimate.takeIf { !it.hasError() }?.amountUsed?.toBigDecimal()?.toBigInteger()
                    ?: BigInteger.ZERO

                web3j.shutdown()
                GasDto(baseFee, gasLimit, priorityFee)
            }

            !isNative && !network.isLondon -> {
                // ERC-20 transfer on a legacy network
                val gasPrice = web3j.ethGasPrice().send().gasPrice
                val nonce = web3j.ethGetTransactionCount(fromAddress, DefaultBlockParameterName.LATEST).send().transactionCount

                val tx = Transaction(
                    fromAddress,
                    nonce,
                    null,
                    null,
                    contractAddress,
                    value,
                    data ?: encodeErc20Transfer(toAddress, amount)
                )

                val gasEstimate = web3j.ethEstimateGas(tx).send()
                val gasLimit = gasEstimate.takeIf { !it.hasError() }?.amountUsed?.toBigDecimal()?.toBigInteger()
                    ?: BigInteger.ZERO

                web3j.shutdown()
                GasDto(gasPrice, gasLimit, null)
            }

            else -> {
                // isNative and isLondon are both Booleans, so the four branches above cover every
                // combination and this branch is not reached.
                throw IllegalStateException("unchecked when case")
            }
        }
        } finally {
            web3j.shutdown()
        }
    }

    /**
     * Signs and sends with the wallet's stored secret and returns the transaction hash. It returns
     * null when there is no secret or no response. On London networks, useEip1559 chooses between
     * sending coinValue to toAddress with empty data and calling contractAddress with data or an
     * encoded ERC-20 transfer of value. Legacy networks go through sendLegacyEvmTransaction, where
     * the flag means the same.
     */
    override suspend fun sendTokenTransfer(
        walletAddress: String,
        toAddress: String,
        network: NetworkTypeEnum,
        value: BigInteger,
        coinValue: BigInteger,
        gas: GasDto,
        useEip1559: Boolean,
        contractAddress: String?,
        data: String?
    ): String? {
        val credentials = credentialsSource.getWalletSecret(walletAddress, network) ?: return null
        val httpService = HttpService(network.url)
        val web3j = Web3j.build(httpService)

        // The fee cap is baseGas plus the tip: baseGas 30 gwei and minerTip 2 gwei give a 32 gwei
        // maximum. A null tip leaves the cap equal to baseGas.
        val maxGasFee = gas.baseGas + (gas.minerTip ?: BigInteger.ZERO)
        // RawTransactionManager signs locally with network.chainId, so the signature is bound to
        // that chain. It fetches the nonce from the node when each transaction is sent.
        val sender = RawTransactionManager(web3j, credentials, network.chainId.toLong())

        val receipt = try { when {
            network.isLondon && useEip1559 -> {
                sender.sendEIP1559Transaction(
                    network.chainId.toLong(),
                    gas.minerTip,
                    maxGasFee,
                    gas.gasLimit,
                    toAddress,
                    "",
                    coinValue
                )
            }

            network.isLondon && !useEip1559 -> {
                sender.sendEIP1559Transaction(
                    network.chainId.toLong(),
                    gas.minerTip,
                    maxGasFee,
                    gas.gasLimit,
                    contractAddress,
                    data ?: encodeErc20Transfer(toAddress, value),
                    coinValue
                )
            }

            else -> {
                // The legacy path opens its own client and looks up the credentials again. The
                // client built above is still shut down by the finally block.
                sendLegacyEvmTransaction(
                    walletAddress = walletAddress,
                    toAddress = toAddress,
                    network = network,
                    value = value,
                    coinValue = coinValue,
                    gas = gas,
                    useEip1559 = useEip1559,
                    contractAddress = contractAddress,
                    data = data
                )
            }
        }
        } finally {
            web3j.shutdown()
        }
        // The hash is logged whenever a response exists, even when that response carries an error
        // that is thrown just below.
        receipt?.let { sendTransactionLogs(it.transactionHash) }

        // An error in the receipt is thrown as TransactionException with its code and message, so a hash is
        // returned only for an accepted transaction.
        if (receipt != null) {
            receipt.error?.let { throw TransactionException(it.code, it.message) }
            return receipt.transactionHash
        }

        return null
    }

    /**
     * Any exception yields null, including a tokenId that BigInteger cannot parse as a decimal
     * number and any RPC failure. A missing secret or an nftType other than ERC_721 or ERC_1155
     * also returns null. The client is shut down in every case.
     */
    override suspend fun sendNftTransfer(walletAddress: String, recipientAddress: String, network: NetworkTypeEnum, contractAddress: String, tokenId: String, gas: GasDto, nftType: NftContactTypeEnum, amount: Int): String? {
        val httpService = HttpService(network.url)
        val web3j = Web3j.build(httpService)
        return try {
            val credentials = credentialsSource.getWalletSecret(walletAddress, network) ?: return null
            val sender = RawTransactionManager(web3j, credentials, network.chainId.toLong())

            val maxGasFee = gas.baseGas + (gas.minerTip ?: BigInteger.ZERO)

            val dataBase64 = when (nftType) {
                NftContactTypeEnum.ERC_721 -> encodeErc721SafeTransfer(walletAddress, recipientAddress, BigInteger(tokenId))
                // amount is used only for ERC-1155; an ERC-721 transfer always moves the single
                // token named by tokenId.
                NftContactTypeEnum.ERC_1155 -> encodeErc1155SafeTransfer(walletAddress, recipientAddress, BigInteger(tokenId), amount.toLong())
                else -> return null
            }

            // On London networks the tip and the summed fee cap are used. Otherwise gas.baseGas is
            // sent as the gas price. Both paths pass a null value, which web3j encodes as zero.
            val receipt = if (network.isLondon) {
                sender.sendEIP1559Transaction(
                    network.chainId.toLong(),
                    gas.minerTip,
                    maxGasFee,
                    gas.gasLimit,
                    contractAddress, // use NFT contract for both 721 and 1155
                    dataBase64,
                    null
                )
            } else {
                sender.sendTransaction(
                    gas.baseGas,
                    gas.gasLimit,
                    contractAddress,
                    dataBase64,
                    null
                )
            }

            // The response's error field is not checked here. A rejected transaction therefore
            // shows up as a null hash instead of a TransactionException.
            receipt.transactionHash
        } catch (e: Exception) {
            null
        } finally {
            web3j.shutdown()
        }
    }

    override suspend fun estimateNativeTransferGas(network: NetworkTypeEnum, walletAddress: String, contractAddress: String, amount: Long): GasDto? {
        return null
    }

    override suspend fun sendNativeTransfer(page: Long, address: String, contractAddress: String?, cursor: String, network: NetworkTypeEnum): BigInteger? {
        return null
    }
    /**
     * Passes the hash to logDebug unchanged, including when it is null.
     */
    private fun sendTransactionLogs(hash: String?) {
        logDebug(hash)
    }

    /**
     * Estimates with the same call data sendNftTransfer would send and with no value. London
     * networks take the latest block's base fee and the suggested tip. Legacy networks take
     * eth_gasPrice and a zero tip. An estimate error gives a zero gasLimit, while an exception or
     * an unsupported nftType gives null.
     */
    override suspend fun estimateNftTransferGas(
        network: NetworkTypeEnum,
        contractAddress: String,
        walletAddress: String,
        recipientAddress: String,
        nftType: NftContactTypeEnum,
        tokenId: String,
        amount: Int
    ): GasDto? {
        val httpService = HttpService(network.url)
        val web3j = Web3j.build(httpService)
        return try {
            val maxPriorityFee = if (network.isLondon)
                web3j.ethMaxPriorityFeePerGas().send().maxPriorityFeePerGas
            else BigInteger.ZERO

            val baseFee = if (network.isLondon)
                web3j.ethGetBlockByNumber(
                    DefaultBlockParameter.valueOf(
                        web3j.ethBlockNumber().send().blockNumber
                    ),
                    false
                ).send().block.baseFeePerGas
            else
                web3j.ethGasPrice().send().gasPrice

            val nonce = web3j.ethGetTransactionCount(walletAddress, DefaultBlockParameterName.LATEST)
                .send().transactionCount

            val data = when (nftType) {
                NftContactTypeEnum.ERC_721 -> {
                    encodeErc721SafeTransfer(walletAddress, recipientAddress, BigInteger(tokenId))
                }
                NftContactTypeEnum.ERC_1155 -> {
                    encodeErc1155SafeTransfer(walletAddress, recipientAddress, BigInteger(tokenId), amount.toLong())
                }
                else -> return null
            }

            // walletAddress is the sender, so the node simulates safeTransferFrom called by the
            // owner. If the recipient is a contract that rejects the token during that simulation,
            // the estimate fails.
            val tx = Transaction(
                walletAddress,
                nonce,
                null,
                null,
                contractAddress,
                null,
                data
            )

            val gasEstimate = web3j.ethEstimateGas(tx).send()
            val gasLimit = gasEstimate.takeIf { !it.hasError() }
                ?.amountUsed
                ?.toBigDecimal()
                ?.toBigInteger()
                ?: BigInteger.ZERO

            GasDto(baseGas = baseFee, gasLimit = gasLimit, minerTip = maxPriorityFee)
        } catch (e: Exception) {
            null
        } finally {
            web3j.shutdown()
        }
    }

    /**
     * Sends with gas.baseGas as the gas price and the caller's coin value. With useEip1559 set, the
     * transaction goes to toAddress with empty data. Otherwise it goes to contractAddress with
     * data or an encoded ERC-20 transfer.
     */
    suspend fun sendLegacyEvmTransaction(
        walletAddress: String,
        toAddress: String,
        network: NetworkTypeEnum,
        value: BigInteger,
        coinValue: BigInteger,
        gas: GasDto,
        useEip1559: Boolean,
        contractAddress: String?,
        data: String?
    ): EthSendTransaction? {
        // A missing secret returns null before any client is created, so nothing needs shutting
        // down.
        val credentials = credentialsSource.getWalletSecret(walletAddress, network) ?: return null
        val httpService = HttpService(network.url)
        val web3j = Web3j.build(httpService)
        val sender = RawTransactionManager(web3j, credentials, network.chainId.toLong())

        val receipt = try {
            // Signed as a legacy transaction with gas.baseGas as the gas price; gas.minerTip is
            // not used on this path.
            sender.sendTransaction(
                gas.baseGas,
                gas.gasLimit,
                if (useEip1559) toAddress else contractAddress,
                if (useEip1559) "" else data ?: encodeErc20Transfer(toAddress, value),
                coinValue
            )
        } finally {
            web3j.shutdown()
        }
        // Returns the raw response without checking its error field; sendTokenTransfer performs
        // that check for callers that go through it.
        receipt?.let { sendTransactionLogs(it.transactionHash) }
        return receipt
    }
}
