package com.walletconnect

import kotlin.Unit
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.nft.MintingDto

/**
 * Holds the selected wallet, a list with one wallet per apiId, and the last wallet with secrets
 * seen for each network group.
 */
class SelectedWalletRepositoryImpl(
    private val walletStorage: LocalStorage,
    val walletProvider: WalletRepository,
    val mintingApi: MintingApi,
    private val venomBalanceSource: TransactionRepository
) : SelectedWalletRepository {
    @JvmField val selectedWalletFlow: MutableStateFlow<TotalWalletDto?> = MutableStateFlow(null)
    private var marketingJob: Job? = null
    private val marketingFlow: MutableStateFlow<VenomMarketingDto?> = MutableStateFlow(null)
    var mintingDto: MintingDto? = null

    private val messageFlow: MutableStateFlow<WalletEvent2?> = MutableStateFlow(null)

    var wallets: List<TotalWalletDto> = listOf()
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    var ready = true
    private val delayMillis = 10000L

    val walletsByNetwork: HashMap<String, TotalWalletDto?> = HashMap()

    init {
        scope.launch {
            // Ticks immediately, then every delayMillis while the collector is active
            flow {
                while (true) {
                    emit(Unit)
                    delay(delayMillis)
                    if (!currentCoroutineContext().isActive) break
                }
            }.flowOn(Dispatchers.IO).collectLatest {
                val selectedWallet = getSelectedWallet()
                // No selection, or a non-EVM one, clears the marketing value so an old balance is
                // not left showing.
                if (selectedWallet == null || selectedWallet.networkType.networkGroup != AddressTypeEnum.EVM) {
                    marketingFlow.emit(null)
                } else {
                    val balance = venomBalanceSource.getVenomBalance(selectedWallet.networkType)
                    marketingFlow.emit(balance)
                }
            }
        }
    }
    override suspend fun logout() {
        selectedWalletFlow.emit(null)
        messageFlow.emit(null)
        marketingFlow.emit(null)
        marketingJob = null
        wallets = listOf()
        ready = true
    }

    /** The default gas of the selected wallet's network, read again on each selection. */
    override fun gasFlow() = selectedWalletFlow.map { wallet -> wallet?.let { venomBalanceSource.getDefaultGas(it.networkType) } }

    override fun getSelectedWalletFlow(): MutableStateFlow<TotalWalletDto?> {
        // Wallets load only when no job exists, and only logout clears the job, so later calls
        // return the flow without reloading.
        if (marketingJob == null) {
            marketingJob = scope.launch {
                // The ready flag skips a second concurrent load, and the finally block restores it
                // even if getAll throws.
                if (ready) {
                    try {
                        ready = false
                        // Groups keep created order, so each apiId yields its oldest wallet with a
                        // positive balance, else its newest. With balances 0, 5, 7 in created
                        // order the second is kept; with all zero, the third.
                        wallets = walletProvider.getWallets().value
                            .sortedBy { it.rawId }
                            .groupBy { it.apiId }
                            .map {
                                val values = it.value
                                val firstOrNull = values.firstOrNull {
                                    it.balanceCoin > BigDecimal.ZERO
                                }
                                if (firstOrNull != null) {
                                    firstOrNull
                                } else {
                                    values.last()
                                }
                            }
                    } finally {
                        ready = true
                    }
                }
                observeSelectedWallet()
            }
        }
        return selectedWalletFlow
    }

    override suspend fun getSelectedWallet(): TotalWalletDto? {
        synchronized(this) {
        try {
            val wallets = wallets.map {
                it.deepCopy()
            }
            val of = walletStorage.getSelectedAddress()
            val find = wallets.find {
                it.apiId == of
            }
            // When the stored address matches nothing, the first wallet with secrets is chosen and
            // saved, else the first wallet.
            if (find == null && wallets.isNotEmpty()) {
                val firstOrNull = wallets.firstOrNull {
                    !it.hasNoSecrets()
                }
                if (firstOrNull?.apiId != null) {
                    walletStorage.saveSelectedAddress(firstOrNull.apiId)
                    return wallets.firstOrNull { !it.hasNoSecrets() }
                }
                val first = this.wallets.firstOrNull()
                if (first != null) {
                    walletStorage.saveSelectedAddress(first.apiId)
                    return first
                }
            }
            return find?.also {
                if (!it.hasNoSecrets())
                    walletsByNetwork[it.networkType.networkGroup.value] = it

            }
        } catch (e: Throwable) {
            // Any failure is logged and reported as no selection.
            logError("SelectedWalletRepositoryImpl::getSelectedWallet, wallets size - ${this.wallets.size}, not readonly - ${this.wallets.filter { !it.hasNoSecrets() }.size}", e)
            return null
        }
        }
    }

    override fun getMarketingFlow(): MutableStateFlow<VenomMarketingDto?> {
        return marketingFlow
    }

    override fun getMessageFlow(): MutableStateFlow<WalletEvent2?> {
        return messageFlow
    }
    override fun walletFor(networkGroup: AddressTypeEnum): TotalWalletDto? {
        // The remembered wallet counts only while its apiId is still listed; otherwise the first
        // wallet with secrets in that group is used.
        return walletsByNetwork[networkGroup.value]?.takeIf {
            wallet ->
            wallets.map { it.apiId }.contains(wallet.apiId)
        } ?: wallets.firstOrNull { wallet ->
            wallet.networkType.networkGroup == networkGroup && !wallet.hasNoSecrets()
        }
    }

    override suspend fun emitEvent() {
        messageFlow.emit(null)
    }

    override suspend fun setSelectedWallet(wallet: TotalWalletDto) {
        if (!wallet.hasNoSecrets())
            walletsByNetwork[wallet.networkType.networkGroup.value] = wallet

        selectedWalletFlow.emit(wallet.deepCopy())
        marketingFlow.emit(null)
        walletStorage.saveSelectedAddress(wallet.apiId)
        // The minting check and EVM balance lookup run in the background; this call does not wait
        // for them.
        scope.launch {
            tryMarketingFlow(wallet)
            if (wallet.networkType.networkGroup != AddressTypeEnum.EVM) return@launch
            val balance = venomBalanceSource.getVenomBalance(wallet.networkType)

            marketingFlow.emit(balance)
        }
    }

    internal suspend fun tryMarketingFlow(wallet: TotalWalletDto) {
        if (wallet.networkType.networkGroup != AddressTypeEnum.VENOM) {
            messageFlow.emit(null)
            return
        }
        val marketingData = run {
            // A fetched DTO is kept for the repository's lifetime, even if invalid; only a null
            // result is fetched again.
            if (mintingDto == null) {
                mintingDto = mintingApi.getMintingDto()
            }
            mintingDto?.takeIf {
                it.isValid()
            }?.toModel()?.takeIf {
                // dueToDate is in seconds, so 1700000000500 ms compares as 1700000000.
                it.dueToDate > System.currentTimeMillis() / 1000
            }
        }
        if (marketingData == null) {
            // Logs only for invalid cached data; expired or absent data emits null without
            // logging.
            if (mintingDto?.isValid() == false)
                logError("SelectedWalletRepositoryImpl::tryMarketingFlow, marketing data is null", null)
            messageFlow.emit(null)
        } else {
            val minVenom = marketingData.minVenomAmount.toBigDecimal().movePointLeft(wallet.networkType.decimals)
            if (!wallet.hasNoSecrets() && minVenom <= wallet.balanceCoin) {
                val hash = venomBalanceSource.sendMintingTransaction(
                    wallet.walletAddress, wallet.networkType, marketingData
                )
                if (hash != null && hash.isEmpty()) {
                    messageFlow.emit(MarketingIsDone(wallet.deepCopy(), marketingData))
                } else {
                    messageFlow.emit(null)
                }
            } else {
                messageFlow.emit(null)
            }
        }

    }
}
