package com.walletconnect

import digital.fenbenia.nekoton_ffi.AccountsStorage
import digital.fenbenia.nekoton_ffi.ContractState
import digital.fenbenia.nekoton_ffi.Expiration
import digital.fenbenia.nekoton_ffi.InternalMessage
import digital.fenbenia.nekoton_ffi.KeyStore
import digital.fenbenia.nekoton_ffi.KeyStorePassword
import digital.fenbenia.nekoton_ffi.KeyStoreSigner
import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.MultisigPendingTransaction
import digital.fenbenia.nekoton_ffi.Nft
import digital.fenbenia.nekoton_ffi.PendingTransaction
import digital.fenbenia.nekoton_ffi.ProtoTransport
import digital.fenbenia.nekoton_ffi.TokenTransaction
import digital.fenbenia.nekoton_ffi.TokenWallet
import digital.fenbenia.nekoton_ffi.TokenWalletSubscriptionHandler
import digital.fenbenia.nekoton_ffi.TonTransaction
import digital.fenbenia.nekoton_ffi.TonWallet
import digital.fenbenia.nekoton_ffi.TonWalletDetails
import digital.fenbenia.nekoton_ffi.TonWalletSubscriptionHandler
import digital.fenbenia.nekoton_ffi.Transaction
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo
import digital.fenbenia.nekoton_ffi.UnsignedMessage
import fenbenia.digital.data.dto.nft.MintingModel
import fenbenia.digital.data.dto.nft.NftContactTypeEnum
import fenbenia.digital.data.dto.opensea.TokenTransactionDto
import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.domain.NetworkTypeEnum
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.future.await
import org.joou.UByte
import org.joou.UInteger
import org.joou.ULong

/**
 * Venom side of TransactionRepositoryImpl. A wallet is the one of the public key and type the
 * generator stored for its address (AccountsStorage); messages are signed by the key store with
 * the app password, and a sent transfer is known by its message hash until resolveTxHash finds
 * its transaction. The repositories, API and codec TransactionRepositoryImpl also hands over are
 * not needed for that.
 */
class VenomTransactionRepository(
    private val venomStorage: VenomStorage,
    private val nekotonContext: VenomDataSource,
    private val localStorage: LocalStorage,
    nftRepository: NftRepository,
    contactStorage: AddressBookDao,
    walletRemoteApi: WalletRemoteApi,
    private val clockFactory: ClockFactory,
    walletGeneratorRepository: WalletGeneratorRepository,
    walletRepository: WalletRepository,
    stringCodec: StringCodec,
) : WalletTransactionService {

    private fun transport(networkType: NetworkTypeEnum) =
        ProtoTransport(VenomConnectionImpl(nekotonContext, networkType))

    private suspend fun subscribeWallet(transport: ProtoTransport, address: String): TonWallet {
        val account = AccountsStorage.load(venomStorage).await().entries().await()
            .first { it.address.toString() == address }
        return TonWallet.subscribeProto(transport, clockFactory.getClock(), 0, account.public, account.contract, WalletEvents)
            .await()
    }

    /** A native transfer when internal is null, else the wallet forwards the token or NFT message. */
    private suspend fun prepare(
        transport: ProtoTransport, wallet: TonWallet, toAddress: String, amount: BigInteger,
        internal: InternalMessage?, expiration: Expiration
    ): UnsignedMessage {
        val account = transport.getAccountStuff(wallet.address()).await()
        if (internal == null) {
            return wallet.prepareTransfer(expiration, account, wallet.publicKey(), MsgAddressInt.repack(toAddress), ULong.valueOf(amount), false, null)
        }
        return wallet.prepareTransfer(
            expiration, account, wallet.publicKey(), internal.destination(), internal.amount(), internal.bounce(), internal.body()
        )
    }

    /** The owner's token wallet sends amount to toAddress's token wallet, with the least attached value it needs. */
    private suspend fun tokenMessage(transport: ProtoTransport, wallet: TonWallet, contractAddress: String, toAddress: String, amount: BigInteger): InternalMessage {
        val tokenWallet = TokenWallet.subscribeProto(
            transport, clockFactory.getClock(), wallet.address(), MsgAddressInt.repack(contractAddress), TransactionsListener
        ).await()
        val destination = MsgAddressInt.repack(toAddress)
        val attached = tokenWallet.estimateMinAttachedAmountOwner(destination, amount.toString(), true, null).await()
        return tokenWallet.prepareOwnerTransfer(destination, amount.toString(), true, null, attached)
    }

    /** A Venom NFT is its own contract: it is handed to toAddress and the rest of the attached value comes back to the sender. */
    private suspend fun nftMessage(transport: ProtoTransport, wallet: TonWallet, nftAddress: String, toAddress: String): InternalMessage =
        Nft.subscribeByNftAddressProto(transport, clockFactory.getClock(), MsgAddressInt.repack(nftAddress), NftSubscriptionHandler(null))
            .await().prepareTransfer(MsgAddressInt.repack(toAddress), wallet.address(), arrayOf())

    private suspend fun sign(transport: ProtoTransport, wallet: TonWallet, message: UnsignedMessage) =
        message.sign(
            KeyStore.create(venomStorage, null, arrayOf(KeyStoreSigner.ENCRYPTED_KEY)).await().signEncryptedKey(
                message.hash(),
                transport.getSignatureId(clockFactory.getClock()).await(),
                wallet.publicKey(),
                KeyStorePassword.explicitNop(localStorage.getPassword())
            ).await()
        )

    /** Signs and sends; returns the hash of the sent message, which resolveTxHash turns into the transaction hash. */
    private suspend fun send(
        networkType: NetworkTypeEnum, fromAddress: String, toAddress: String, amount: BigInteger,
        internal: suspend (ProtoTransport, TonWallet) -> InternalMessage?
    ): String {
        val transport = transport(networkType)
        val wallet = subscribeWallet(transport, fromAddress)
        val expiration = Expiration.timeout(UInteger.valueOf(EXPIRATION_SECONDS))
        val message = prepare(transport, wallet, toAddress, amount, internal(transport, wallet), expiration)
        return wallet.send(sign(transport, wallet, message), expiration).await().messageHash()
    }

    /**
     * A Venom fee is one sum, so it is given as baseGas with a gasLimit of one and no tip: (baseGas + minerTip) x gasLimit
     * is the fee.
     */
    private suspend fun fee(
        networkType: NetworkTypeEnum, fromAddress: String, toAddress: String, amount: BigInteger,
        internal: suspend (ProtoTransport, TonWallet) -> InternalMessage?
    ): GasDto {
        val transport = transport(networkType)
        val wallet = subscribeWallet(transport, fromAddress)
        val message = prepare(transport, wallet, toAddress, amount, internal(transport, wallet), Expiration.timeout(UInteger.valueOf(EXPIRATION_SECONDS)))
        return GasDto(BigInteger(wallet.estimateFees(sign(transport, wallet, message)).await()), BigInteger.ONE, BigInteger.ZERO)
    }

    /** One page, newest first; cursor is the lt to go on from (none: the latest), and the page's cursor is the next one. */
    override suspend fun getNativeBalance(address: String, cursor: String?, networkType: NetworkTypeEnum): WalletTransactionsDto {
        val fromLt = if (cursor.isNullOrEmpty()) ULong.MAX else ULong.valueOf(cursor)
        val transactions = transport(networkType)
            .getTransactions(MsgAddressInt.repack(address), fromLt, UByte.valueOf(PAGE_SIZE)).await()
        return WalletTransactionsDto(
            total = transactions.size,
            pageSize = PAGE_SIZE,
            cursor = transactions.lastOrNull()?.prevTransId()?.lt()?.toString(),
            result = transactions.map { toTransactionDto(it, networkType) }
        )
    }

    /** An outgoing transaction (started by an external message) is shown by its first outbound transfer. */
    private fun toTransactionDto(tx: Transaction, networkType: NetworkTypeEnum): WalletTransactionDto {
        val inMsg = tx.inMsg()
        val outgoing = inMsg.src() == null
        val msg = if (outgoing) tx.outMsgs().firstOrNull() ?: inMsg else inMsg
        return WalletTransactionDto(
            transactionHash = tx.id().hash(),
            fromAddress = msg.src()?.toString(),
            toAddress = msg.dst()?.toString(),
            value = msg.value().toBigInteger().toBigDecimal().movePointLeft(networkType.decimals),
            gas = tx.totalFees().toBigInteger().toBigDecimal().movePointLeft(networkType.decimals),
            receiptStatus = if (tx.aborted()) "0" else "1",
            timestamp = (tx.createdAt().toLong() * 1000).toString(),
            isOutcomeTransaction = outgoing,
        )
    }

    /** The token wallet's transfers found while preloading from cursor (none: the latest); values in the token's units. */
    override suspend fun getTokenBalance(tokenAddress: String, address: String, cursor: String?, networkType: NetworkTypeEnum): TokenTransactionsDto {
        val found = ArrayList<TokenTransaction>()
        val tokenWallet = TokenWallet.subscribeProto(
            transport(networkType), clockFactory.getClock(), MsgAddressInt.repack(address), MsgAddressInt.repack(tokenAddress),
            object : TokenWalletSubscriptionHandler {
                override fun onBalanceChanged(balance: String) {}
                override fun onTransactionsFound(transactions: Array<TokenTransaction>, batchInfo: TransactionsBatchInfo) {
                    found.addAll(transactions)
                }
            }
        ).await()
        tokenWallet.preloadTransactions(if (cursor.isNullOrEmpty()) ULong.MAX else ULong.valueOf(cursor)).await()
        val transfers = found.filter { it.outgoingTransferTokens() != null || it.incomingTransferTokens() != null }
        return TokenTransactionsDto(
            total = transfers.size,
            cursor = found.lastOrNull()?.genericTransaction?.prevTransId()?.lt()?.toString(),
            result = transfers.map {
                val tx = it.genericTransaction
                val outgoing = it.outgoingTransferTokens() != null
                TokenTransactionDto(
                    transactionHash = tx.id().hash(),
                    tokenAddress = tokenAddress,
                    fromAddress = if (outgoing) address else it.incomingTransferSenderAddress()?.toString(),
                    toAddress = if (outgoing) it.outgoingTransferTo()?.address?.toString() else address,
                    value = BigDecimal(it.outgoingTransferTokens() ?: it.incomingTransferTokens()),
                    timestamp = (tx.createdAt().toLong() * 1000).toString(),
                    isOutcomeTransaction = outgoing,
                )
            }
        )
    }

    override suspend fun estimateTokenTransferGas(
        networkType: NetworkTypeEnum, contractAddress: String, amount: BigInteger, coinValue: BigInteger,
        isNativeAsset: Boolean, fromAddress: String, toAddress: String, data: String?
    ): GasDto = fee(networkType, fromAddress, toAddress, if (isNativeAsset) coinValue else amount) { transport, wallet ->
        if (isNativeAsset) null else tokenMessage(transport, wallet, contractAddress, toAddress, amount)
    }

    override suspend fun sendTokenTransfer(
        fromAddress: String, toAddress: String, networkType: NetworkTypeEnum, amount: BigInteger,
        coinValue: BigInteger, gas: GasDto, isNativeAsset: Boolean, contractAddress: String, data: String?
    ): String = send(networkType, fromAddress, toAddress, if (isNativeAsset) coinValue else amount) { transport, wallet ->
        if (isNativeAsset) null else tokenMessage(transport, wallet, contractAddress, toAddress, amount)
    }

    override suspend fun sendNftTransfer(
        fromAddress: String, toAddress: String, networkType: NetworkTypeEnum, contractAddress: String,
        tokenId: String, gas: GasDto, contractType: NftContactTypeEnum, amount: Int
    ): String = send(networkType, fromAddress, toAddress, BigInteger.ZERO) { transport, wallet ->
        nftMessage(transport, wallet, contractAddress, toAddress)
    }

    override suspend fun estimateNativeTransferGas(networkType: NetworkTypeEnum, fromAddress: String, toAddress: String, amount: Long): GasDto =
        fee(networkType, fromAddress, toAddress, BigInteger.valueOf(amount)) { _, _ -> null }

    /** TransactionRepositoryImpl.getTransactionFee: the fee of sending amount (nano units) from fromAddress to walletAddress. */
    override suspend fun sendNativeTransfer(newBalance: Long, walletAddress: String, amount: String, fromAddress: String, networkType: NetworkTypeEnum): BigInteger =
        fee(networkType, fromAddress, walletAddress, BigInteger(amount)) { _, _ -> null }.baseGas

    /** Called as the EVM repository is (TransactionRepositoryImpl.calculateSendNftGas): the NFT's address first, then owner and recipient. */
    override suspend fun estimateNftTransferGas(
        networkType: NetworkTypeEnum, contractAddress: String, fromAddress: String, toAddress: String,
        contractType: NftContactTypeEnum, tokenId: String, amount: Int
    ): GasDto = fee(networkType, fromAddress, toAddress, BigInteger.ZERO) { transport, wallet ->
        nftMessage(transport, wallet, contractAddress, toAddress)
    }

    fun getNetworkData(keyPair: String, filterCallback: NetworkData, networkTypeEnum: NetworkTypeEnum): Any? =
        TODO("no caller tells what the Venom network data is")

    /** The mint request goes to the minter, whose transaction deploys the NFT: its first outbound message's destination. */
    suspend fun getMintedNftAddress(transactionId: String, networkTypeEnum: NetworkTypeEnum, mintingModel: MintingModel): String? {
        val transport = transport(networkTypeEnum)
        val tx = transport.getTransaction(transactionId).await() ?: return null
        val minterTx = transport.getDstTransaction(tx.outMsgs().firstOrNull()?.hash() ?: return null).await() ?: return null
        return minterTx.outMsgs().firstOrNull()?.dst()?.toString()
    }

    /** The hash of the transaction the sent message made, or null while none has it as its inbound message. */
    suspend fun resolveTxHash(txHash: String, networkType: NetworkTypeEnum): String? =
        transport(networkType).getDstTransaction(txHash).await()?.id()?.hash()

    /** The repository sends and reads on demand, so the wallet subscription's events are not used. */
    private object WalletEvents : TonWalletSubscriptionHandler {
        override fun onCustodiansChanged(newCustodians: Array<String>) {}
        override fun onDetailsChanged(newDetails: TonWalletDetails) {}
        override fun onMessageExpired(pendingTransaction: PendingTransaction) {}
        override fun onMessageSent(pendingTransaction: PendingTransaction, transaction: Transaction?) {}
        override fun onStateChanged(newState: ContractState) {}
        override fun onTransactionsFound(transactions: Array<TonTransaction>, batchInfo: TransactionsBatchInfo) {}
        override fun onUnconfirmedTransactionsChanged(transactions: Array<MultisigPendingTransaction>) {}
    }

    private companion object {
        const val EXPIRATION_SECONDS = 60L
        const val PAGE_SIZE = 50
    }
}
