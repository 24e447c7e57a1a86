package com.walletconnect

import digital.fenbenia.nekoton_ffi.AccountsStorage
import digital.fenbenia.nekoton_ffi.ContractState
import digital.fenbenia.nekoton_ffi.Expiration
import digital.fenbenia.nekoton_ffi.KeyStore
import digital.fenbenia.nekoton_ffi.KeyStorePassword
import digital.fenbenia.nekoton_ffi.KeyStoreSigner
import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.MultisigPendingTransaction
import digital.fenbenia.nekoton_ffi.PendingTransaction
import digital.fenbenia.nekoton_ffi.ProtoTransport
import digital.fenbenia.nekoton_ffi.TokenWallet
import digital.fenbenia.nekoton_ffi.TonTransaction
import digital.fenbenia.nekoton_ffi.TonWallet
import digital.fenbenia.nekoton_ffi.TonWalletDetails
import digital.fenbenia.nekoton_ffi.TonWalletSubscriptionHandler
import digital.fenbenia.nekoton_ffi.Transaction
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo
import digital.fenbenia.nekoton_ffi.UnsignedMessage
import fenbenia.digital.data.dto.nft.MintingModel
import fenbenia.digital.data.dto.nft.NftContactTypeEnum
import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.domain.NetworkTypeEnum
import java.math.BigInteger
import kotlinx.coroutines.future.await
import org.joou.UByte
import org.joou.UInteger
import org.joou.ULong

/**
 * Venom side of TransactionRepositoryImpl. A wallet is the EVER_WALLET of the public key the
 * generator stored for its address (AccountsStorage); messages are signed by the key store with
 * the app password, and a sent transfer is known by its message hash until resolveTxHash finds
 * its transaction.
 */
class VenomTransactionRepository(
    private val venomStorage: VenomStorage,
    private val nekotonContext: VenomDataSource,
    private val localStorage: LocalStorage,
    private val nftRepository: NftRepository,
    private val contactStorage: AddressBookDao,
    private val walletRemoteApi: WalletRemoteApi,
    private val clockFactory: ClockFactory,
    private val walletGeneratorRepository: WalletGeneratorRepository,
    private val walletRepository: WalletRepository,
    private val stringCodec: StringCodec,
) : WalletTransactionService {

    private fun transport(networkType: NetworkTypeEnum) =
        ProtoTransport(VenomConnectionImpl(nekotonContext, networkType))

    private suspend fun subscribeWallet(transport: ProtoTransport, address: String): TonWallet {
        val account = AccountsStorage.load(venomStorage).await().entries().await()
            .first { it.address.toString() == address }
        return TonWallet.subscribeProto(transport, clockFactory.getClock(), 0, account.public, account.contract, WalletEvents)
            .await()
    }

    private suspend fun prepare(
        transport: ProtoTransport, wallet: TonWallet, toAddress: String, amount: BigInteger,
        isNativeAsset: Boolean, contractAddress: String, attachedAmount: BigInteger, expiration: Expiration
    ): UnsignedMessage {
        val account = transport.getAccountStuff(wallet.address()).await()
        val destination = MsgAddressInt.repack(toAddress)
        if (isNativeAsset) {
            return wallet.prepareTransfer(expiration, account, wallet.publicKey(), destination, ULong.valueOf(amount), false, null)
        }
        // A token transfer is an internal message from the owner's wallet to its token wallet.
        val tokenWallet = TokenWallet.subscribeProto(
            transport, clockFactory.getClock(), wallet.address(), MsgAddressInt.repack(contractAddress), TransactionsListener
        ).await()
        val internal = tokenWallet.prepareTokenTransfer(destination, amount.toString(), true, null, ULong.valueOf(attachedAmount))
        return wallet.prepareTransfer(
            expiration, account, wallet.publicKey(), internal.destination(), internal.amount(), internal.bounce(), internal.body()
        )
    }

    private suspend fun sign(transport: ProtoTransport, wallet: TonWallet, message: UnsignedMessage) =
        message.sign(
            KeyStore.create(venomStorage, null, arrayOf(KeyStoreSigner.ENCRYPTED_KEY)).await().signEncryptedKey(
                message.hash(),
                transport.getSignatureId(clockFactory.getClock()).await(),
                wallet.publicKey(),
                KeyStorePassword.explicitNop(localStorage.getPassword())
            ).await()
        )

    private suspend fun fee(networkType: NetworkTypeEnum, fromAddress: String, toAddress: String, amount: BigInteger,
                            isNativeAsset: Boolean, contractAddress: String, attachedAmount: BigInteger): BigInteger {
        val transport = transport(networkType)
        val wallet = subscribeWallet(transport, fromAddress)
        val message = prepare(transport, wallet, toAddress, amount, isNativeAsset, contractAddress, attachedAmount, Expiration.timeout(UInteger.valueOf(EXPIRATION_SECONDS)))
        return BigInteger(wallet.estimateFees(sign(transport, wallet, message)).await())
    }

    override suspend fun getNativeBalance(address: String, currency: String, networkType: NetworkTypeEnum): WalletTransactionsDto {
        val transactions = transport(networkType)
            .getTransactions(MsgAddressInt.repack(address), ULong.MAX, UByte.valueOf(PAGE_SIZE)).await()
        return WalletTransactionsDto(
            total = transactions.size,
            pageSize = PAGE_SIZE,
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
            timestamp = tx.createdAt().toString(),
            isOutcomeTransaction = outgoing,
        )
    }

    override suspend fun getTokenBalance(address: String, contractAddress: String, currency: String, networkType: NetworkTypeEnum): TokenTransactionsDto =
        TODO("Venom token history: its TokenTransactionDto mapping is not written")

    override suspend fun estimateTokenTransferGas(
        networkType: NetworkTypeEnum, fromAddress: String, amount: BigInteger, decimals: BigInteger,
        isMax: Boolean, toAddress: String, contractAddress: String, data: String
    ): GasDto = TODO("Venom token fee estimate: the meaning of its arguments is not known from its callers")

    /** Returns the hash of the sent message; resolveTxHash turns it into the transaction hash. */
    override suspend fun sendTokenTransfer(
        fromAddress: String, toAddress: String, networkType: NetworkTypeEnum, amount: BigInteger,
        decimals: BigInteger, gas: GasDto, isMax: Boolean, contractAddress: String, data: String
    ): String {
        val transport = transport(networkType)
        val wallet = subscribeWallet(transport, fromAddress)
        val expiration = Expiration.timeout(UInteger.valueOf(EXPIRATION_SECONDS))
        val message = prepare(transport, wallet, toAddress, amount, isMax, contractAddress, gas.gasLimit, expiration)
        return wallet.send(sign(transport, wallet, message), expiration).await().messageHash()
    }

    override suspend fun sendNftTransfer(
        fromAddress: String, toAddress: String, networkType: NetworkTypeEnum, contractAddress: String,
        tokenId: String, gas: GasDto, contractType: NftContactTypeEnum, amount: Int
    ): String = TODO("Venom NFT transfer: needs the NFT contract's ABI")

    /** The fee of a native transfer is baseGas with a gasLimit of one, so baseGas x gasLimit is the fee. */
    override suspend fun estimateNativeTransferGas(networkType: NetworkTypeEnum, fromAddress: String, toAddress: String, amount: Long): GasDto =
        GasDto(baseGas = fee(networkType, fromAddress, toAddress, BigInteger.valueOf(amount), true, "", BigInteger.ZERO), gasLimit = BigInteger.ONE)

    /** TransactionRepositoryImpl.getTransactionFee: the fee of sending amount (nano units) from fromAddress to walletAddress. */
    override suspend fun sendNativeTransfer(newBalance: Long, walletAddress: String, amount: String, fromAddress: String, networkType: NetworkTypeEnum): BigInteger =
        fee(networkType, fromAddress, walletAddress, BigInteger(amount), true, "", BigInteger.ZERO)

    override suspend fun estimateNftTransferGas(
        networkType: NetworkTypeEnum, fromAddress: String, toAddress: String, contractAddress: String,
        contractType: NftContactTypeEnum, tokenId: String, amount: Int
    ): GasDto = TODO("Venom NFT fee estimate: needs the NFT contract's ABI")

    fun getNetworkData(keyPair: String, filterCallback: NetworkData, networkTypeEnum: NetworkTypeEnum): Any? =
        TODO("no caller tells what the Venom network data is")

    /** The mint request goes to the minter, whose transaction deploys the NFT: its first outbound message's destination. */
    suspend fun getMintedNftAddress(transactionId: String, networkTypeEnum: NetworkTypeEnum, mintingModel: MintingModel): String? {
        val transport = transport(networkTypeEnum)
        val tx = transport.getTransaction(transactionId).await() ?: return null
        val minterTx = transport.getDstTransaction(tx.outMsgs().first().hash()).await() ?: return null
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
