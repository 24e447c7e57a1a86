/*
 * Tracks pending token transfers, NFT transfers and NFT mintings until each reaches a final state,
 * then publishes the outcome through LiveData, deletes the stored record and refreshes the
 * affected wallets. Transfers are routed by network group: VENOM networks are settled by finding a
 * matching entry in fetched history, and all others by asking for the status of the transaction
 * hash. Each check method makes one pass over the stored items and leaves unsettled ones in place,
 * so a later pass retries them. It also builds the Drive client used for backups from the last
 * signed-in Google account and answers the Drive dialog through the ResultListener callbacks.
 */
package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Collections
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * Most collaborators are public vals, which lets the helper classes built with `this` in the init
 * block and the Drive callbacks reach them.
 */
class AppViewModel(
    router: Router,
    val networkStateDataSource: AuthStateProvider,
    private val networkGlobalErrorsInterceptor: NetworkGlobalErrorsInterceptor,
    val localStorage: LocalStorage,
    val appStatusRepository: AppStatusRepository,
    val logoutRepository: AuthRepository,
    val contextRepository: ContextRepository,
    private val driveRepository: BackupFileRepository,
    val errorHandlerRepository: ErrorHandlerRepository,
    val nftRepository: NftRepository,
    val pendingMintingsRepository: BalanceRefresher,
    private val pendingTransactionsRepository: PendingTransactionsRepository,
    val selectedWalletRepository: SelectedWalletRepository,
    private val transactionRepository: TransactionRepository,
    val walletRepository: WalletRepository,
    private val nftSentInteractor: NftSentInteractor,
    val authScreens: AuthScreens,
    val dashboardScreens: DashboardScreens,
    val nftPreviewScreens: NftPreviewScreens
) : BaseViewModel(router), ResultListener {

    /**
     * Holds the sender wallet (null when no stored wallet matches), the pending transaction and
     * its status; only Success or Failed is ever posted here.
     */
    val transactionStatusUpdates = MutableLiveData<Triple<TotalWalletDto?, PendingTransactionDto, TransactionStatus>>()
    val pendingMintingUpdates = MutableLiveData<PendingMintingDto>()
    /**
     * Read-only view of the same LiveData object, so observers see every minting published through
     * pendingMintingUpdates.
     */
    val pendingMintingStates: LiveData<PendingMintingDto> = pendingMintingUpdates
    val nftStatusUpdates = MutableLiveData<Pair<PendingNftTransaction, TransactionStatus>>()
    /**
     * Pairs each settled NFT transfer with its final status; VENOM transfers only ever arrive here
     * as Success.
     */
    val nftStatusStates: LiveData<Pair<PendingNftTransaction, TransactionStatus>> = nftStatusUpdates

    private val errorMessages = SingleLiveEvent<String>()
    /**
     * Receives every string emitted by ApiErrorInterceptor.errors, through the collector started
     * in init.
     */
    val errorMessageStates: LiveData<String> = errorMessages

    var lastSyncTime: Long? = null
    var pollingJob: Job? = null

    /**
     * The network listener is registered before the coroutines start, and each job runs in its own
     * tracked coroutine, so a collector that never completes does not block the jobs after it.
     */
    init {
        networkStateDataSource.addListener(NetworkStateListener(this))
        launchTracked { start() }
        launchTracked { initAuthState() }
        launchTracked { AppViewModelCollectorJob(this).collect() }
        launchTracked { AppViewModelLaunchBlock(this)() }
        launchTracked { ApiErrorInterceptor.errors.collect { errorMessages.value = it } }
    }

    /**
     * Expired mintings are removed first so they are never queried. A minting with no ready
     * collection stays stored and is checked again on the next pass.
     */
    suspend fun processPendingMintings() {
        pendingMintingsRepository.removeExpiredMintings()
        pendingMintingsRepository.getAll().forEach { minting ->
            val network = NetworkTypeEnum.findByApiName(minting.network)

                    val collection = nftRepository.getNftItems(
                        minting.walletAddress,
                        minting.collectionContract,
                        network = NetworkTypeEnum.findByApiName(minting.network)
                    ).firstOrNull()
                    // A minted collection is ready once its preview image is available
                    if (collection?.preViewUrl?.isNotEmpty() == true) {
                            delay(1_000)
                            pendingMintingUpdates.setValue(minting)
                            // Removing the record is what stops the next pass from reporting the
                            // same minting again.
                            pendingMintingsRepository.remove(minting)
                            selectedWalletRepository.emitEvent()
                            // Runs the preview in a separate tracked coroutine, so the loop over
                            // the remaining mintings is not held up.
                            notifyNftSent(
                                collectionContract = minting.collectionContract,
                                walletAddress = minting.walletAddress,
                                networkType = network
                            )

                    }
        }
    }

    /**
     * For non-VENOM networks a null status means the chain gave no answer yet, so that transfer is
     * skipped and kept for the next pass.
     */
    suspend fun checkNftTransactions() {
        val nftTransactions = pendingTransactionsRepository.getPendingNftTransactions()
        nftTransactions.forEach { pendingTransaction ->
            if (pendingTransaction.network.networkGroup == AddressTypeEnum.VENOM) {
                checkVenomNftTransactionStatus(pendingTransaction)
            } else {
                val status = transactionRepository.getTransactionStatus(
                    txHash = pendingTransaction.txHash,
                    networkType = pendingTransaction.network
                ) ?: return@forEach
                // Any status other than Success or Failed is treated as still in progress and
                // leaves the record untouched.
                if (status is TransactionStatus.Success || status is TransactionStatus.Failed) {
                    if (status is TransactionStatus.Success) {
                        delay(1_000)
                    }
                    nftStatusUpdates.setValue(Pair(pendingTransaction, status))
                    // The record is deleted only after the result is published, so a pass that
                    // fails before this point reports the transfer again later.
                    pendingTransactionsRepository.deletePendingNftTransaction(pendingTransaction.txHash)
                    // The NFT is marked as sent only for Success.
                    if (status is TransactionStatus.Success) {
                        nftRepository.removeNftItem(
                            walletAddress = pendingTransaction.walletAddress,
                            nftAddress = pendingTransaction.nftAddress,
                            network = pendingTransaction.network
                        )
                        nftSentInteractor.sentFlow.emit(true)
                    }
                    // If the recipient is one of the user's own wallets on the same network, its
                    // NFT list is reloaded so the received item appears there.
                    val wallet = walletRepository.getWallets().value.firstOrNull {
                        it.walletAddress == pendingTransaction.recipientAddress && it.networkType == pendingTransaction.network
                    }
                    wallet?.let { nftRepository.loadNftItems(wallet.walletAddress, wallet.networkType, true) }

                }
            }
        }
    }

    suspend fun checkPendingTransactions() {
        val transactions = pendingTransactionsRepository.getPendingTransactions()

        transactions.forEach { pendingTransaction ->
            val networkType = pendingTransaction.networkType

            // Example: a VENOM network goes to history matching, while every other group goes to
            // the hash-status check.
            when (networkType.networkGroup) {

                AddressTypeEnum.VENOM -> checkVenomTransactionStatus(pendingTransaction, networkType)
                else -> checkEVMTransactionStatus(pendingTransaction)
            }
        }
    }

    suspend fun refreshDriveBackup() {
        // Nothing is built while backup is disabled, so the driveRepository keeps whatever Drive
        // it already had.
        if (!localStorage.isDriveBackupEnabled()) return

        val googleSignInAccount = GoogleSignIn
            .getLastSignedInAccount(contextRepository.context)

        val account = googleSignInAccount?.account

        if (account != null) {
            // The credential is limited to the Drive appdata scope and is tied to the signed-in
            // account by the name set below.
            val credential = GoogleAccountCredential.usingOAuth2(
                contextRepository.context,
                Collections.singleton(DriveScopes.DRIVE_APPDATA)
            )

            credential.selectedAccountName = account.name

            val drive = Drive.Builder(
                NetHttpTransport(),
                GsonFactory(),
                credential
            )
                .setRootUrl(DriveRepositoryImpl.rootUrl)
                .setApplicationName(contextRepository.getString(R.string.app_name))
                .build()

            // Handing the new client to the repository lets later backup calls use the current
            // account.
            driveRepository.setDrive(drive)
        } else {
            // With no signed-in account there is no credential to build, so an auth exception is
            // reported to the error handler and no Drive is set.
            errorHandlerRepository.report(
                GoogleAuthIOException(
                    UserRecoverableAuthException(null, null)
                )
            )
        }
    }

    /**
     * The positive button of the Drive dialog (reconnect account) reports a status; the value
     * itself is not read here.
     */
    override fun onStatus(status: Int) {
        // The callback is not a suspend function, so the reconnect runs in a tracked coroutine.
        launchTracked { DriveReconnectLauncher(this).reconnectDriveAccount() }
    }

    /** The negative button (disable Google Drive) turns the backup off. */
    override fun onResult(bundle: Bundle) {
        launchTracked { DisableDriveBackupAction(this)() }
    }

    private suspend fun checkEVMTransactionStatus(pendingTransaction: PendingTransactionDto) {
        val txStatus = transactionRepository.getTransactionStatus(
            txHash = pendingTransaction.txHash,
            networkType = pendingTransaction.networkType
        ) ?: return
        // The flag is true for Failed as well, so both final outcomes go through the block below;
        // pending statuses are skipped.
        val isFinalSuccess = (txStatus is TransactionStatus.Success || txStatus is TransactionStatus.Failed)

        if (isFinalSuccess) {
            val successStatus = txStatus as? TransactionStatus.Success
            if (successStatus != null) {
                delay(1_000)
            }
            val wallet = walletRepository.getWallets().value.find { it.apiId == pendingTransaction.walletApiId }
            // The recipient is matched case-insensitively on the sender wallet's network; when the
            // sender wallet is not found, only a wallet with a null network type can match.
            val toWallet = walletRepository.getWallets().value.find { it.walletAddress.equals(pendingTransaction.toAddress, ignoreCase = true) && it.networkType == wallet?.networkType }
            val net = pendingTransaction.networkType.apiName
            val s1 = pendingTransaction.fromToken
            if (txStatus is TransactionStatus.Success) {
                // Transaction types other than the three listed send no analytics event.
                when (pendingTransaction.txType) {
                    111 -> sendEvent(TokenSuccessEvent(net, s1?.coingeckoId.orEmpty()))
                    222 ->
                        sendEvent(
                            TokenPairSuccessEvent(
                                net,
                                s1?.coingeckoId.orEmpty(),
                                pendingTransaction.toToken?.coingeckoId.orEmpty()
                            )
                        )
                    // Falls back to the network currency when fromToken is null or has an empty
                    // coingeckoId, e.g. a transfer with no token recorded reports the currency of
                    // its network.
                    333 -> sendEvent(AnalyticsEvent2(net, 2, s1?.coingeckoId?.takeIf { it.isNotEmpty() } ?: pendingTransaction.networkType.currency))
                }
            } else {
                when (pendingTransaction.txType) {
                    111 -> sendEvent(AnalyticsEvent2(net, 1, s1?.coingeckoId.orEmpty()))
                    222 ->
                        sendEvent(
                            AnalyticsEvent(
                                net,
                                s1?.coingeckoId.orEmpty(),
                                pendingTransaction.toToken?.coingeckoId.orEmpty()
                            )
                        )
                    333 -> sendEvent(AnalyticsEvent3(net, 2, s1?.coingeckoId.orEmpty()))
                }
            }
            transactionStatusUpdates.setValue(
                Triple(
                    first = wallet,
                    second = pendingTransaction,
                    third = txStatus
                )
            )
            // Deletion happens before the balance refreshes, so a failure in a refresh does not
            // cause the result to be reported again.
            pendingTransactionsRepository.deletePendingTransaction(pendingTransaction.txHash)
            walletRepository.forceWalletUpdate(wallet)
            toWallet?.let {
                walletRepository.forceWalletUpdate(it)
            }
        }
    }

    private suspend fun checkVenomNftTransactionStatus(nftTransaction: PendingNftTransaction) {
        // Only page 0 of the sender's history is searched; a TRANSFER event whose owner is the
        // recipient counts as delivered. There is no failure outcome here, so an unmatched
        // transfer simply stays pending.
        val nftTransactionStatus = nftRepository.loadNftPage(
            page = 0,
            address = nftTransaction.walletAddress,
            networkType = nftTransaction.network
        ).firstOrNull { it.eventType == "TRANSFER" && it.owner == nftTransaction.recipientAddress } ?: return

        // From this point the steps match the Success path for other networks, but without the
        // one-second pause.
        nftStatusUpdates.setValue(Pair(nftTransaction, TransactionStatus.Success))
        pendingTransactionsRepository.deletePendingNftTransaction(nftTransaction.txHash)
        nftRepository.removeNftItem(
            walletAddress = nftTransaction.walletAddress,
            nftAddress = nftTransaction.nftAddress,
            network = nftTransaction.network
        )
        nftSentInteractor.sentFlow.emit(true)
        val wallet = walletRepository.getWallets().value.firstOrNull {
            it.walletAddress == nftTransaction.recipientAddress && it.networkType == nftTransaction.network
        }
        wallet?.let {
            nftRepository.loadNftItems(it.walletAddress, it.networkType, true)
        }
    }

    private suspend fun checkVenomTransactionStatus(
        pendingTransaction: PendingTransactionDto,
        networkType: NetworkTypeEnum
    ) {
        // A missing fromToken is allowed here; the native branch handles a null token.
        val token = pendingTransaction.fromToken

            // This lookup serves both branches: it is the wallet published for native transfers
            // and the wallet refreshed in both branches.
            val wallet = walletRepository.getWallets().value.firstOrNull {
                it.walletAddress == pendingTransaction.walletAddress &&  it.networkType == pendingTransaction.networkType
            }

            // Token transfers are matched by amount and sender in the recipient's token history
            if (!pendingTransaction.isFromNativeToken) {
                // A token transfer without a token address cannot be searched for, so it stays
                // pending.
                val tokenAddress = pendingTransaction.fromToken?.tokenAddress ?: return
                val amount = pendingTransaction.fromAmount.toBigInteger()

                val transactionStatus = transactionRepository.fetchTokenTransactions(
                    tokenAddress,
                    pendingTransaction.toAddress,
                    "",
                    pendingTransaction.networkType
                )

                // Example: a stored fromAmount equal to 1000 matches the first history entry whose
                // value is 1000 and whose sender is this wallet; until such an entry appears, the
                // record is kept.
                val matchedTx = transactionStatus.result.firstOrNull {
                    it.value?.toBigInteger() == amount && it.fromAddress == pendingTransaction.walletAddress
                } ?: return

                // Uses the same address and network criteria as wallet above.
                val currentWallet = walletRepository.getWallets().value.firstOrNull {
                    it.walletAddress == pendingTransaction.walletAddress && it.networkType == pendingTransaction.networkType
                }
                transactionStatusUpdates.setValue(
                    Triple(
                        first = currentWallet,
                        second = pendingTransaction,
                        third = TransactionStatus.Success
                    )
                )
                sendEvent(
                    AnalyticsEvent2(
                        pendingTransaction.networkType.apiName,
                        2, pendingTransaction.fromToken?.coingeckoId.orEmpty()
                    )
                )
                pendingTransactionsRepository.deletePendingTransaction(pendingTransaction.txHash)
                walletRepository.forceWalletUpdate(wallet)
                // The sender is looked up a second time by apiId and network; when that finds
                // nothing the method returns after the first refresh.
                val sourceWallet = walletRepository.getWallets().value.firstOrNull {
                    it.apiId == pendingTransaction.walletApiId && it.networkType == pendingTransaction.networkType
                } ?: return
                walletRepository.forceWalletUpdate(sourceWallet)
                // Ends the token branch so the native lookup below never runs for token transfers.
                return
            }

            // Native transfers: resolve the final hash, then look it up in the sender's history
            val status = runCatching {
                transactionRepository.resolveTxHash(pendingTransaction.txHash, networkType) as String?
            }.getOrNull() ?: return

            val transactionStatus = transactionRepository.fetchWalletTransactions(
                pendingTransaction.walletAddress,
                "",
                pendingTransaction.networkType
            )

            // The resolved hash, not the stored one, is what has to appear in the sender's
            // history.
            val matchedTx = transactionStatus.result.firstOrNull {
                it.transactionHash == status
            } ?: return
            val secondWallet =walletRepository.getWallets().value.firstOrNull {
                it.walletAddress ==  pendingTransaction.toAddress  && it.networkType == pendingTransaction.networkType
            }
            // A copy that carries the resolved hash in place of the stored one, so observers see
            // the final hash; the record is still deleted under its original hash below, because
            // that is the key it was stored with.
            val resolvedTransaction = PendingTransactionDto(
                pendingTransaction.networkType,
                pendingTransaction.walletApiId,
                pendingTransaction.walletAddress,
                pendingTransaction.toAddress,
                status,
                pendingTransaction.txType,
                pendingTransaction.fromToken,
                pendingTransaction.toToken,
                pendingTransaction.isFromNativeToken,
                pendingTransaction.fromAmount,
                pendingTransaction.toAmount,
            )

            transactionStatusUpdates.setValue(
                Triple(
                    first = wallet,
                    second = resolvedTransaction,
                    third = TransactionStatus.Success
                )
            )
            // Uses the same currency fallback as the EVM path when the token or its id is missing.
            sendEvent(
                AnalyticsEvent2(
                    pendingTransaction.networkType.apiName,
                    2, pendingTransaction.fromToken?.coingeckoId?.takeIf { it.isNotEmpty() } ?: pendingTransaction.networkType.currency
                )
            )
            pendingTransactionsRepository.deletePendingTransaction(pendingTransaction.txHash)
            walletRepository.forceWalletUpdate(wallet)
            secondWallet?.let {
                walletRepository.forceWalletUpdate(it)
            }
    }

    /**
     * Non-suspend entry point, so the minting loop can trigger the preview without waiting for it.
     */
    fun notifyNftSent(
        collectionContract: String,
        walletAddress: String,
        networkType: NetworkTypeEnum
    ) {
        launchTracked { previewMintedNftCoroutine(collectionContract, walletAddress, networkType) }
    }

    /** Offline at start: the network error screen, which waits for the connection. */
    fun onStartSuspend() {
        router.navigate(NetworkErrorFragmentFactory())
    }

    /**
     * Passes the message to CrashLogger with no accompanying throwable.
     */
    fun onMemeCoinErrorClicked(message: String) {
        CrashLogger.report(message, null)
    }
}
