/*
 * Keeps the app's wallets in an in-memory list, publishes deep copies of it through walletsFlow,
 * and keeps it in step with the local DAO, the remote API and the backup file store. getWallets
 * fills the list once. On the first call while online, it reconciles stored entities with the
 * server's wallets and re-encrypts readable secrets, then builds the list from the DAO. Most
 * changes call the remote API first, then change the DAO and the list under one Mutex, then emit
 * copies. forceWalletUpdate marks wallets unpriced and launches a job that reloads tokens through
 * RefreshWalletTokensAction, then prices and balances through refreshTokenPrices and
 * updateTotalWalletListBalances.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.MsgAddressInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.dto.auth.TokenContractDto
import fenbenia.digital.data.dto.wallet.CoinValueDto
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.data.entities.CustomTokenEntity
import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum
import org.web3j.crypto.Credentials
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Sign
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.inject.Provider
import kotlin.coroutines.coroutineContext

/**
 * widgetUpdaterProvider is resolved with get() only inside removeWallet and syncWalletsWithServer,
 * where restoreSessions receives the current entity list.
 */
class WalletRepositoryImpl(
    private val widgetUpdaterProvider: Provider<WalletConnectRepository>,
    private val addressCipher: StringCodec,
    private val authStateProvider: AuthStateProvider,
    private val remoteApi: WalletRemoteApi,
    private val secureStorage: SecureStorage,
    private val keystoreMigrator: LocalStorage,
    val walletDao: WalletDao,
    private val preferences: LocalStorage,
    private val walletCacheStore: BackupFileRepository,
    private val balanceRefresher: BalanceRefresher,
    private val walletSyncService: PendingTransactionsRepository,
    val tokenRepository: TokenRepository,
    private val userApi: UserRepository,
    private val keyDerivationService: WalletGeneratorRepository,
) : WalletRepository {

    /**
     * The working list that most methods change in place. Outside readers get deep copies through
     * walletsFlow. For getWallets, a non-empty list means the wallets are already loaded.
     */
    private val totalWalletsList: ArrayList<TotalWalletDto> = ArrayList()
    /**
     * Every emission is a deep copy, so collectors never see later in-place changes such as
     * position shifts or balance updates. Some emissions are sorted by position and others follow
     * list order.
     */
    val walletsFlow = MutableStateFlow<List<TotalWalletDto>>(emptyList())

    // Set once the server sync and the stored wallet fixes have run
    private var isSyncing = false
    /**
     * The kotlinx Mutex is not reentrant. Code holding it must not directly call updateWallet,
     * storeWallets, updateTotalWalletListBalances or forceWalletUpdate, because each of them locks
     * it again. This is why saveWalletEntity launches forceWalletUpdate instead of calling it.
     */
    private val mutex = Mutex()

    /**
     * The SupervisorJob lets a launched refresh fail without cancelling the scope or the other
     * jobs on it.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)

    /**
     * Holds only the latest job from forceWalletUpdate. Each call overwrites it without cancelling
     * the previous job, and clearWallets cancels only the job stored here.
     */
    var syncJob: Job? = null

    /**
     * The fast path returns without locking once the list has entries. The emptiness check is
     * repeated under the lock so that concurrent first callers load only once. Offline, or with no
     * stored entities, nothing is emitted and the flow keeps its previous value.
     */
    override suspend fun getWallets(): StateFlow<List<TotalWalletDto>> {
        if (totalWalletsList.isNotEmpty()) {
            return walletsFlow
        }
        withContext(Dispatchers.IO) {
            mutex.withLock {
                if (totalWalletsList.isEmpty() && authStateProvider.isOnline()) {
                    if (!isSyncing) {
                        // Order matters here. The server sync may rewrite the whole DAO, so
                        // reloadWalletsState reads the entities again and sees the server's
                        // additions. If either step throws, isSyncing stays false and the next
                        // call retries.
                        syncWalletsWithServer(getWalletEntities())
                        reloadWalletsState(getWalletEntities())
                        isSyncing = true
                    }
                    // The entities are read a third time because both steps above may have
                    // rewritten them.
                    val walletsEntities = ArrayList<WalletEntity>()
                    walletsEntities.addAll(getWalletEntities())

                    if (walletsEntities.isEmpty()) {
                        return@withLock
                    }
                    // The same snapshot is published to collectors and written to the backup file
                    // store.
                    totalWalletsList.addAll(walletsEntities.map { WalletMappers.toTotalWalletDto(it) })
                    walletsFlow.emit(totalWalletsList.map { it.deepCopy() })
                    walletCacheStore.saveWallets(totalWalletsList.map { it.deepCopy() })
                    totalWalletsList.forEach { wallet ->
                        logDebug("${wallet.walletAddress} ${wallet.balanceCoin}")
                    }
                }
            }
        }

        return walletsFlow
    }

    /**
     * web3j's signPrefixedMessage adds the Ethereum personal-message prefix to the UTF-8 bytes
     * before hashing and signing. The signature is then serialized as one hex string.
     */
    override fun signPersonalMessage(message: String, account: ECKeyPair): String {
        val sign = Sign.signPrefixedMessage(
            message.toByteArray(StandardCharsets.UTF_8),
            account,
        )
        val signData = serializeSignature(sign)
        return signData
    }

    /**
     * The same phrase is stored as both mnemonic and password. reloadWalletsState later uses the
     * stored password to open keystore files.
     */
    override suspend fun savePhrase(phrase: String) {
        preferences.saveMnemonic(phrase)
        preferences.savePassword(phrase)
    }

    override suspend fun importWallet(
        network: String,
        address: String,
        name: String?,
    ): Boolean {
        // Lookup order for the address: a held wallet with a mnemonic, then one with a private
        // key, then any match. The network is not compared, so a new network entry reuses the
        // secrets of an existing wallet.
        val foundWallet = totalWalletsList.firstOrNull { it.walletAddress == address && it.mnemonic.isNotEmpty() }
            ?: totalWalletsList.firstOrNull { it.walletAddress == address && !it.pKey.isNullOrEmpty() }
            ?: totalWalletsList.firstOrNull { it.walletAddress == address }

        // The apiId and rawId are cleared, along with the cached token and price fields. For an
        // address and network pair not yet in the DAO, syncWalletWithServer then creates the
        // wallet on the server. Returns false when no held wallet has the address.
        val wallet = foundWallet?.let {
            WalletMappers.toWalletEntity(it, false).copy(
                apiId = "",
                network = network,
                name = name ?: it.name,
                tokens = "",
                cachedBalanceUsd = "",
                cachedPriceForCoin = "",
                cachedBalance = "",
                cachedPriceChange24h = "",
                rawId = 0L,
            )
        } ?: return false

        return saveWalletEntity(wallet)
    }

    /**
     * With force, each entity is synced and added to the list. The first entity the server cannot
     * create returns false, and the list stays unchanged for that call. Without force, only the
     * DAO and server are written. Exceptions per entity are reported and skipped, but a null
     * result still returns false.
     */
    override suspend fun saveWalletEntities(wallet: List<WalletEntity>, force: Boolean): Boolean {
        try {
            if (force) {
                mutex.withLock {
                    val addedWallets = ArrayList<TotalWalletDto>(wallet.size)
                    for (entity in wallet) {
                        val result = syncWalletWithServer(entity)
                        if (result == null) {
                            CrashLogger.report("WalletRepositoryImpl::saveWalletEntities, could not save wallets", null)
                            return false
                        }
                        val apiWallet = result.second
                        addedWallets.add(
                            WalletMappers.toTotalWalletDto(
                                entity.copy(
                                    apiId = apiWallet.id ?: "",
                                    mnemonic = entity.mnemonic,
                                    position = apiWallet.position ?: -1,
                                    rawId = result.first,
                                ),
                            ).copy(isPriceLoaded = false),
                        )
                    }
                    // A readable mnemonic is encoded before it enters the list. A value that fails
                    // validation is taken to be encoded already and is kept.
                    totalWalletsList.addAll(
                        addedWallets.map { addedWallet ->
                            val validMnemonic = addedWallet.mnemonic.takeIf { isValidMnemonic(it) }
                            addedWallet.copy(
                                mnemonic = validMnemonic?.let { addressCipher.encode(it) } ?: addedWallet.mnemonic,
                                isPriceLoaded = true,
                            )
                        },
                    )
                    walletsFlow.emit(totalWalletsList.map { it.deepCopy() })
                }
                // The backup is written after the lock is released.
                walletCacheStore.saveWallets(totalWalletsList.map { it.deepCopy() })
            } else {
                mutex.withLock {
                    for (entity in wallet) {
                        try {
                            if (syncWalletWithServer(entity) == null) {
                                CrashLogger.report("WalletRepositoryImpl::saveWalletEntities, could not save wallets", null)
                                return false
                            }
                        } catch (e: Exception) {
                            CrashLogger.report("WalletRepositoryImpl::saveWalletEntities, could not save wallets", e)
                        }
                    }
                }
            }
            // Launched on the scope, so the method returns true before the refresh runs.
            // forceWalletUpdate(null) refreshes only wallets already in the list, and the
            // non-force path does not add any.
            scope.launch { forceWalletUpdate(null) }
        } catch (e: Exception) {
            CrashLogger.report("WalletRepositoryImpl::saveWalletEntities, could not save wallets", e)
            return false
        }

        return true
    }

    override suspend fun removeTokenFromWallet(
        tokenAddress: String,
        accountAddress: String,
        nte: NetworkTypeEnum,
    ) {
        // This is read without the lock. Only the first token with the address is removed. A
        // missing wallet or token leaves everything unchanged apart from the save below.
        val walletIndex = totalWalletsList.indexOfFirst { it.walletAddress == accountAddress && it.networkType == nte }
        if (walletIndex < 0) return
        val walletDto = totalWalletsList[walletIndex]
        val tokenList = totalWalletsList[walletIndex].tokens.toMutableList()

        val i = tokenList.indexOfFirst { it.tokenAddress == tokenAddress }
        if (i >= 0) tokenList.removeAt(i)

        // forceSync false skips the server. updateWallet still encodes readable secrets, writes
        // the DAO and republishes.
        updateWallet(walletDto.copy(tokens = tokenList), forceSync = false)
    }

    override suspend fun addTokenToWallet(
        accountAddress: String,
        nte: NetworkTypeEnum,
        token: CustomTokenEntity,
    ) {
        // The new token is added to the held object's tokens in place. There is no DAO write, so
        // it exists only in memory and emissions until a later save. An unknown wallet returns
        // without emitting.
        mutex.withLock {
            val walletIndex = totalWalletsList.indexOfFirst { it.walletAddress == accountAddress && it.networkType == nte }
            if (walletIndex < 0) return
            val walletDto = totalWalletsList[walletIndex]
            val tokenList = totalWalletsList[walletIndex].tokens.toMutableList()
            tokenList.add(
                TokenDto(
                    token.tokenAddress,
                    token.name,
                    token.symbol,
                    token.logo,
                    token.decimals,
                    "0",
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    token.logo,
                    true,
                ),
            )

            walletDto.tokens = tokenList

            walletsFlow.emit(totalWalletsList.map { it.deepCopy() })
        }
    }

    override suspend fun getWalletEntities(): List<WalletEntity> {
        return walletDao.getAll()
    }

    override suspend fun updateWallet(wallet: TotalWalletDto, forceSync: Boolean) {
        // takeIf keeps a mnemonic that fails validation, such as an encoded or empty one. A
        // readable phrase yields null and is encoded. This way the method never encodes a value
        // that is already unreadable.
        val mnemonic = wallet.mnemonic.takeIf { !isValidMnemonic(it) } ?: addressCipher.encode(wallet.mnemonic)
        val pKey = wallet.pKey
        val updatedTotal = wallet.copy(
            pKey = if (!pKey.isNullOrEmpty() && isValidPrivateKey(pKey)) addressCipher.encode(pKey) else pKey,
            mnemonic = mnemonic,
        )

        // The server receives the wallet as passed in, before encoding. On failure the method
        // returns before touching the DAO or the list.
        if (forceSync) {
            val entity = WalletMappers.toApiWalletDto(wallet)
            val resp = remoteApi.updateWallet(entity, id = wallet.apiId)
            if (resp.isFailure) return
        }

        mutex.withLock {
            // The DAO row is updated before the list is searched. A wallet missing from the list
            // is still written to the DAO, but nothing is emitted for it.
            val entity = WalletMappers.toWalletEntity(updatedTotal, true).copy()
            walletDao.update(entity)

            val index = totalWalletsList.indexOfFirst {
                it.walletAddress == wallet.walletAddress && it.networkType == wallet.networkType
            }
            if (index < 0) return@withLock

            totalWalletsList[index] = updatedTotal
            walletsFlow.emit(totalWalletsList.map { it.deepCopy() })
            walletCacheStore.saveWallets(totalWalletsList.map { it.deepCopy() })
        }
    }

    /**
     * The length check runs first, so substring(0, 2) cannot fail. After an optional "0x" prefix,
     * only hex digits pass the regex, so any value with another character is rejected even if
     * web3j accepts it.
     */
    override fun isValidPrivateKey(privateKey: String): Boolean {
        return privateKey.length >= 32 &&
            WalletUtils.isValidPrivateKey(privateKey) &&
            Regex("[0-9a-fA-F]+").matches(if (privateKey.substring(0, 2) == "0x") privateKey.substring(2, privateKey.length) else privateKey)
    }

    /**
     * Everything runs under the lock, so no load or update interleaves with the wipe. Only the
     * latest syncJob is cancelled, and resetting isSyncing lets the next getWallets sync with the
     * server again.
     */
    override suspend fun clearWallets() {
        mutex.withLock {
            walletDao.deleteAll()
            totalWalletsList.clear()
            syncJob?.cancel()
            walletsFlow.emit(emptyList())
            walletSyncService.removeAllTransactions()
            balanceRefresher.clearAll()
            // This lets the next getWallets run the server sync again.
            isSyncing = false
        }
    }

    /**
     * The emptiness check avoids validating an empty string. Across this class, this test tells
     * readable phrases apart from encoded ones.
     */
    override fun isValidMnemonic(mnemonic: String): Boolean {
        return mnemonic.isNotEmpty() && MnemonicUtils.validateMnemonic(mnemonic)
    }

    /**
     * Returns null for non-EVM networks, for wallets with no stored key, and whenever decoding or
     * Credentials.create throws. The key is read from the DAO, not from the list.
     */
    override suspend fun getWalletSecret(
        accountAddress: String,
        nte: NetworkTypeEnum,
    ): Credentials? {
        if (nte.networkGroup != AddressTypeEnum.EVM) {
            return null
        }

        val pkEncrypted = walletDao.findByAddress(accountAddress, nte.apiName)?.pKey

        return when {
            pkEncrypted != null -> {
                try {
                    Credentials.create(addressCipher.decode(pkEncrypted))
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * The server receives a map from apiId to position as a Double, so a repeated apiId keeps only
     * its last position. On failure nothing local changes. On success, the list holds the caller's
     * own objects, not copies.
     */
    override suspend fun replaceWallets(orderedWallets: ArrayList<TotalWalletDto>) {
        val idsWithPositions = HashMap<String, Double>()
        for (wallet in orderedWallets) {
            idsWithPositions[wallet.apiId] = wallet.position.toDouble()
        }
        val seqResult = remoteApi.syncWallets(idsWithPositions)
        if (seqResult.isFailure) {
            return
        }
        mutex.withLock {
            walletDao.replaceAll(orderedWallets.map { WalletMappers.toWalletEntity(it, true) })
            totalWalletsList.clear()
            totalWalletsList.addAll(orderedWallets)
            walletsFlow.emit(totalWalletsList.map { it.deepCopy() })
        }
    }

    /**
     * This writes the live list itself, without a deep copy and without taking the lock.
     */
    override fun flushWallets() {
        walletCacheStore.saveWallets(totalWalletsList)
    }

    override suspend fun forceWalletUpdate(wallet: TotalWalletDto?) {
        // A given wallet is refreshed alone; with null, every held wallet is. With null and an
        // empty list, the loop does nothing and the method still emits and launches a job.
        val walletsToUpdate = if (wallet != null) listOf(wallet.deepCopy()) else totalWalletsList.map { it.deepCopy() }
        walletsToUpdate.forEach { walletToUpdate ->
            val walletIndex = totalWalletsList.indexOfFirst { it.apiId == walletToUpdate.apiId }
            // The current coroutine's job is cancelled, and awaitCancellation suspends until that
            // takes effect. The rest of the method never runs for any wallet. When called from a
            // launched job, only that job ends; when called directly, the caller's coroutine is
            // cancelled.
            if (walletIndex == -1 || totalWalletsList.isEmpty()) {
                // The wallet is no longer in the list, so this update is abandoned
                coroutineContext.cancel()
                awaitCancellation()
            }
            // The index is looked up again under the lock because the list may have changed since
            // the unlocked check.
            mutex.withLock {
                // isPriceLoaded is false until updateTotalWalletListBalances fills in the new
                // balance.
                val lockedIndex = totalWalletsList.indexOfFirst { it.apiId == walletToUpdate.apiId }
                if (lockedIndex >= 0) totalWalletsList[lockedIndex] = walletToUpdate.copy(isPriceLoaded = false)
            }
        }

        walletsFlow.emit(totalWalletsList.map { it.deepCopy() })
        syncJob = scope.launch {
            // The token lists first (stored custom tokens merged in), then the prices of what they
            // hold; the priced wallets are stored and published.
            RefreshWalletTokensAction(walletsToUpdate, this@WalletRepositoryImpl)()
            // The list is re-read after the token reload so that prices are fetched for the merged
            // token lists. Wallets removed in the meantime are dropped.
            val refreshed = totalWalletsList.filter { w -> walletsToUpdate.any { it.apiId == w.apiId } }.map { it.deepCopy() }
            // refreshTokenPrices already stores balances once with filtered tokens. Its priced
            // result is stored again here, and each store sets isPriceLoaded to true.
            updateTotalWalletListBalances(refreshTokenPrices(refreshed))
            walletsFlow.emit(totalWalletsList.sortedBy { it.position }.map { it.deepCopy() })
        }
    }

    /** The wallets held now (RefreshWalletTokensAction reads them). */
    val wallets: List<TotalWalletDto> get() = totalWalletsList

    /** The held wallets, each replaced by the updated one of the same apiId. */
    fun mergeWallets(updated: List<TotalWalletDto>) = totalWalletsList.map { wallet -> updated.firstOrNull { it.apiId == wallet.apiId } ?: wallet }

    /**
     * Each held wallet given the merged one's tokens, in place under the lock (the list is never empty meanwhile: forceWalletUpdate
     * reads it unlocked); the rest of the wallet stays as held, so a rename stored while the tokens loaded is kept.
     */
    suspend fun storeWallets(merged: List<TotalWalletDto>) = mutex.withLock {
        // Example: a merged wallet "a" with three tokens replaces only the tokens of the held "a".
        // Merged wallets with no held match are ignored.
        merged.forEach { wallet ->
            val index = totalWalletsList.indexOfFirst { it.apiId == wallet.apiId }
            if (index >= 0) totalWalletsList[index] = totalWalletsList[index].copy(tokens = wallet.tokens)
        }
    }

    /**
     * The EVM check comes first, so an address accepted by web3j never reaches the Venom check.
     * web3j accepts 40 hex digits with or without "0x".
     */
    override fun detectAddressType(publicAddress: String): Pair<Boolean, AddressTypeEnum> {
        return when {
            WalletUtils.isValidAddress(publicAddress) -> Pair(true, AddressTypeEnum.EVM)
            MsgAddressInt.validate(publicAddress) -> Pair(true, AddressTypeEnum.VENOM)
            else -> Pair(false, AddressTypeEnum.NONE)
        }
    }

    /**
     * The server removal comes first, and on failure nothing local changes. The wallet must still
     * be held by rawId, because first throws when there is no match.
     */
    override suspend fun removeWallet(wallet: TotalWalletDto) {
        val result = remoteApi.removeWallet(wallet.apiId)
        if (result.isFailure) return

        mutex.withLock {
            val deletedWallet = totalWalletsList.first { it.rawId == wallet.rawId }
            totalWalletsList.remove(deletedWallet)
            // Positions above the removed one move down by one. Example: positions 0,1,2,3 with 1
            // removed become 0,1,2. The shift uses the argument's position and changes the held
            // objects in place.
            val deletedPosition = wallet.position

            totalWalletsList.forEach {
                if (it.position > deletedPosition) it.position--
            }

            // The whole table is replaced so that the shifted positions are persisted together.
            walletDao.replaceAll(totalWalletsList.map { WalletMappers.toWalletEntity(it, true) })
            walletsFlow.emit(totalWalletsList.map { it.deepCopy() })
            walletCacheStore.saveWallets(totalWalletsList.map { it.deepCopy() })
            widgetUpdaterProvider.get().restoreSessions(
                ArrayList(totalWalletsList.map { WalletMappers.toWalletEntity(it, true) }),
            )
        }
    }

    /**
     * Numeric.toHexString gives "0x" plus two digits per byte. The "0x" of s and v is stripped,
     * giving "0x" + r + s + v. With a 32-byte r, a 32-byte s and a one-byte v, that is "0x" plus
     * 130 hex digits.
     */
    override fun serializeSignature(signature: Sign.SignatureData): String {
        val signHex = StringBuilder(Numeric.toHexString(signature.r))
        val s = Numeric.toHexString(signature.s)
        signHex.append(s.substring(2))
        val v = Numeric.toHexString(signature.v)
        signHex.append(v.substring(2))
        return signHex.toString()
    }

    /**
     * The lock is held across the server call. Any throw from syncWalletWithServer, such as a
     * rethrown API error or a missing position, is reported and returns false.
     */
    override suspend fun saveWalletEntity(wallet: WalletEntity): Boolean {
        mutex.withLock {
            try {
                val result = syncWalletWithServer(wallet.copy())
                if (result == null) {
                    CrashLogger.report("WalletRepositoryImpl::saveWalletEntity, could not save wallets", null)
                    return false
                }
                val apiWallet = result.second
                val entityWallet = WalletMappers.toTotalWalletDto(wallet)
                val mnemonic = wallet.mnemonic
                val savedWallet = entityWallet.copy(
                    apiId = apiWallet.id ?: "",
                    rawId = result.first,
                    mnemonic = if (isValidMnemonic(mnemonic)) addressCipher.encode(mnemonic) else mnemonic,
                    position = apiWallet.position ?: -1,
                    isPriceLoaded = false,
                )
                totalWalletsList.add(savedWallet)

                walletsFlow.emit(totalWalletsList.map { it.deepCopy() })
                walletCacheStore.saveWallets(totalWalletsList.map { it.deepCopy() })
                // This is launched, not called, because the lock is still held here. By the time
                // it runs, savedWallet is already in the list, so its apiId lookup succeeds.
                scope.launch { forceWalletUpdate(savedWallet) }
                return true
            } catch (e: Exception) {
                CrashLogger.report("WalletRepositoryImpl::saveWalletEntity, could not save wallets", e)
                return false
            }
        }
    }

    /**
     * Entities whose group differs from the address derived from the stored seed phrase, with the
     * 0x prefix removed, are written as imported. Exceptions from the keystore load propagate out
     * to getWallets.
     */
    private suspend fun reloadWalletsState(wallets: List<WalletEntity>) {
        val seedPhrase = preferences.getMnemonic()
        val derivedAddress = keyDerivationService.deriveAddress(seedPhrase ?: "")
        val group = derivedAddress?.let { Numeric.cleanHexPrefix(it) }
        val password = preferences.getPassword()
        walletDao.updateAll(wallets.map { it.copy(isImported = group != it.group) })

        // The fix-pending flag and the migrated mark are set before the loop, whatever the loop's
        // outcome.
        if (preferences.isMnemonicFixPending()) {
            preferences.setMnemonicFixPending(false)
        }
        preferences.markWalletsMigrated()

        // The checks read the original entity, while current collects the changes. Each branch
        // writes current, so later writes keep earlier encodings.
        for (entity in wallets) {
            var current = entity.copy(isImported = group != entity.group)
            // A readable mnemonic or private key is stored again in encrypted form
            if (isValidMnemonic(entity.mnemonic)) {
                current = current.copy(mnemonic = addressCipher.encode(entity.mnemonic))
                walletDao.update(current)
                CrashLogger.log("Wallet Mnemonic Fix Check Bug", null)
            }
            if (isValidPrivateKey(entity.pKey ?: "")) {
                current = current.copy(pKey = addressCipher.encode(entity.pKey ?: ""))
                walletDao.update(current)
            }
            val keyPath = entity.pKey
            // The key field may hold the path of a keystore file instead of the key
            if (!keyPath.isNullOrEmpty() && keyPath.contains("/data/")) {
                // The keystore file is decrypted with the stored password. The key is written as
                // 64 hex digits without a prefix, so a key with leading zero bytes keeps its full
                // length before encoding.
                val privateKey = Numeric.toHexStringNoPrefixZeroPadded(WalletUtils.loadCredentials(password, keyPath).ecKeyPair.privateKey, 64)
                walletDao.update(current.copy(pKey = addressCipher.encode(privateKey)))
            }
        }

        // This runs after the loop. It is given the entity list as read before this method's DAO
        // writes.
        changeVenomWalletStorage(wallets)
    }

    /**
     * First, balances are stored with visible tokens only and emitted. Then coingecko ids are
     * gathered from the tokens, from cached contracts and from each network's coin. Prices are
     * fetched for those ids and applied in place to the objects getBalances returned. These are
     * returned sorted by position.
     */
    private suspend fun refreshTokenPrices(wallets: List<TotalWalletDto>): List<TotalWalletDto> {
        val loadedWallets = tokenRepository.getBalances(wallets)
        updateTotalWalletListBalances(
            loadedWallets.map { wallet ->
                wallet.copy(
                    tokens = wallet.tokens.filter {
                        // A token stays visible when it is custom, has a coingecko id, or belongs
                        // to a test network.
                        it.isCustom || !it.coingeckoId.isNullOrEmpty() || wallet.networkType.isTestNetwork
                    },
                )
            },
        )
        walletsFlow.emit(totalWalletsList.sortedBy { it.position }.map { it.deepCopy() })

        val tokenContracts = ArrayList<TokenContractDto>()
        // Contracts are loaded once per distinct network.
        for (network in wallets.map { it.networkType }.toSet()) {
            tokenContracts.addAll(tokenRepository.getCachedContracts(network))
        }

        val networks = wallets.map { it.networkType.apiName }
        val coingeckoIds = LinkedHashSet<String>()
        // A token repeated across wallets is collected once when the copies are equal.
        val tokens = LinkedHashSet<TokenDto>()
        wallets.forEach { tokens.addAll(it.tokens) }

        for (token in tokens) {
            val coingeckoId = if (token.coingeckoId.isNullOrEmpty()) {
                // A token without its own id takes the id of a cached contract with the same
                // address on one of these networks. When there is no such contract, or its id is
                // empty, the token is skipped.
                val contract = tokenContracts.firstOrNull {
                    networks.contains(it.network) && token.tokenAddress == it.tokenAddress
                }?.takeIf { !it.coingeckoId.isNullOrEmpty() } ?: continue
                contract.coingeckoId ?: ""
            } else {
                if (token.coingeckoId.isNullOrEmpty()) continue
                token.coingeckoId ?: ""
            }
            coingeckoIds.add(coingeckoId)
        }
        // Each network's own coin id is added so that wallet coin prices come back too. Empty ids
        // are dropped.
        coingeckoIds.addAll(wallets.map { it.networkType.coingeckoId }.filter { it.isNotEmpty() })

        val coinPriceData = LinkedHashMap<String, CoinValueDto>()

        // Prices are requested in chunks of 30 ids
        for (i in 0..coingeckoIds.size - 1 step 30) {
            // Example: with 65 ids, the requests cover [0,30), [30,60) and [60,65). With no ids
            // the range is empty and nothing is requested.
            val iid = i + 30
            val ids = if (iid >= coingeckoIds.size) {
                coingeckoIds.toList().subList(i, coingeckoIds.size)
            } else {
                coingeckoIds.toList().subList(i, iid)
            }
            coinPriceData.putAll(tokenRepository.getPriceForUsd(ids))
        }

        loadedWallets.forEach { wallet ->
            val coinPrice = coinPriceData[wallet.networkType.coingeckoId]
            // When no price is returned, the previous price and change are kept. Example: a price
            // of 2000 and a balanceCoin of 0.5 give a balanceUsd of 1000.
            wallet.priceForCoin = coinPrice?.usd ?: wallet.priceForCoin
            wallet.priceChange24h = coinPrice?.priceChange24h ?: wallet.priceChange24h
            wallet.balanceUsd = wallet.priceForCoin.multiply(wallet.balanceCoin)

            wallet.tokens = wallet.tokens.map { token ->
                val idWithLogo = if (!token.coingeckoId.isNullOrEmpty() && !token.logo.isNullOrEmpty()) {
                    Pair(token.coingeckoId, token.logo)
                } else {
                    val contract = tokenContracts.firstOrNull { token.tokenAddress == it.tokenAddress }
                    Pair(contract?.coingeckoId, contract?.icon ?: "")
                }
                val tokenPrice = coinPriceData[idWithLogo.first]
                val network = wallet.networkType
                // Test-network tokens are priced at zero. Elsewhere the fallback order is the
                // fetched price, then the token's previous coefficient, then zero.
                val priceUsd = if (!network.isTestNetwork) {
                    tokenPrice?.usd ?: token.coefficientUsd ?: BigDecimal.ZERO
                } else {
                    BigDecimal.ZERO
                }
                val priceChange = if (!network.isTestNetwork) {
                    tokenPrice?.priceChange24h ?: token.priceChange24h ?: BigDecimal.ZERO
                } else {
                    BigDecimal.ZERO
                }
                val updatedToken = token.copy(
                    coefficientUsd = priceUsd,
                    priceChange24h = priceChange,
                    logo = idWithLogo.second,
                    coingeckoId = idWithLogo.first,
                )
                // A token with no coingecko id that is neither custom nor on a test network is
                // marked hidden and filtered out.
                updatedToken.isHidden =
                    updatedToken.coingeckoId == null && !updatedToken.isCustom && !network.isTestNetwork
                updatedToken
            }.filter { !it.isHidden }
        }

        return loadedWallets.sortedBy { it.position }
    }

    /**
     * Returns early when there is no user, no server wallets, or no difference in apiIds. Local
     * entities whose apiId is absent on the server are dropped. Server wallets absent locally are
     * added.
     */
    private suspend fun syncWalletsWithServer(wallets: List<WalletEntity>) {
        val finalList = ArrayList<WalletEntity>()
        finalList.addAll(wallets)
        val localWalletIds = wallets.map { it.apiId }

        val user = userApi.loadUser() ?: return
        val foundWallets = user.wallets
        if (foundWallets.isNullOrEmpty()) return

        val serverWalletIds = foundWallets.map { it.id }

        val walletsToAdd = ArrayList<ApiWalletDto>()
        val walletsToArchive = ArrayList<WalletEntity>()
        val seedPhrase = preferences.getMnemonic()

        foundWallets.forEach {
            if (!localWalletIds.contains(it.id)) {
                walletsToAdd.add(it)
            }
        }

        wallets.forEach {
            if (!serverWalletIds.contains(it.apiId)) {
                walletsToArchive.add(it)
            }
        }

        if (walletsToArchive.isEmpty() && walletsToAdd.isEmpty()) return
        walletsToArchive.forEach { wallet ->
            finalList.remove(wallet)
        }

        walletsToAdd.forEach {
            // A new server wallet borrows the decoded mnemonic of a local wallet in its group that
            // has a key. With a derivation path, a key is derived for its network. It is then
            // stored with the encoded mnemonic and a flag telling whether the stored seed differs.
            val wallet = finalList.firstOrNull { s -> s.group == it.group && !s.pKey.isNullOrEmpty() }
            val mnemonic = wallet?.mnemonic?.let { stored -> addressCipher.decode(stored) }
            if (!mnemonic.isNullOrEmpty() && !it.derivationPath.isNullOrEmpty()) {
                val network = NetworkTypeEnum.findByApiName(it.network.orEmpty())
                val derivedWallet = keyDerivationService.deriveWallet(mnemonic, it.derivationPath ?: "", network)
                finalList.add(
                    WalletMappers.apiWalletToEntity(
                        it,
                        derivedWallet?.first,
                        wallet!!.mnemonic,
                        seedPhrase != mnemonic,
                    ),
                )
                return@forEach
            }
            // Without a mnemonic or derivation path, the matched wallet's key (or null) is passed,
            // with an empty mnemonic and true.
            finalList.add(
                WalletMappers.apiWalletToEntity(
                    it,
                    wallet?.pKey,
                    "",
                    true,
                ),
            )
        }

        // Positions come from the server. A server wallet missing from the final list is only
        // logged.
        foundWallets.forEach { apiWalletDto ->
            val index = finalList.indexOfFirst { wl -> wl.apiId == apiWalletDto.id }
            if (index == -1) {
                CrashLogger.log("WalletRepositoryImpl - index is -1", null)
            } else {
                finalList[index] = finalList[index].copy(position = apiWalletDto.position)
            }
        }

        logDebug("${walletsToArchive.joinToString { it.apiId }} ${walletsToAdd.joinToString { it.id.orEmpty() }}")

        // The DAO is replaced, and sessions restored, only when some final entity has a mnemonic.
        // Otherwise the computed list is discarded.
        val apiUpdatingRequired = finalList.any { it.mnemonic.isNotEmpty() }
        if (!apiUpdatingRequired) {
            return
        }

        walletDao.replaceAll(finalList)
        widgetUpdaterProvider.get().restoreSessions(finalList)
    }

    /**
     * There are three cases. An address and network pair already in the DAO returns its rawId
     * without writing. An entity with an apiId is only inserted locally, with readable secrets
     * encoded. Otherwise the server creates the wallet: a failure rethrows its exception or
     * returns null, and a missing position throws.
     */
    private suspend fun syncWalletWithServer(wallet: WalletEntity): Pair<Long, ApiWalletDto>? {
        val network = NetworkTypeEnum.findByApiName(wallet.network)
        if (walletDao.findByAddress(wallet.address, network.apiName) != null) {
            return Pair(wallet.rawId, WalletMappers.toApiWalletDto(WalletMappers.toTotalWalletDto(wallet)))
        }

        if (wallet.apiId.isNotEmpty()) {
            logDebug(wallet.apiId)
            val mnemonic = wallet.mnemonic
            val privateKey = wallet.pKey
            val id = walletDao.insert(
                wallet.copy(
                    pKey = if (privateKey != null) {
                        if (isValidPrivateKey(privateKey)) addressCipher.encode(privateKey) else privateKey
                    } else {
                        null
                    },
                    mnemonic = if (isValidMnemonic(mnemonic)) addressCipher.encode(mnemonic) else mnemonic,
                ),
            )
            return Pair(id, WalletMappers.toApiWalletDto(WalletMappers.toTotalWalletDto(wallet)))
        }

        val result = remoteApi.createWallet(WalletMappers.toApiWalletDto(WalletMappers.toTotalWalletDto(wallet)))
        val apiWallet = result.getOrNull() ?: run {
            result.exceptionOrNull()?.let { throw it }
            return null
        }

        val mnemonic = wallet.mnemonic
        val id = walletDao.insert(
            wallet.copy(
                apiId = apiWallet.id ?: "",
                mnemonic = if (isValidMnemonic(mnemonic)) addressCipher.encode(mnemonic) else mnemonic,
                position = apiWallet.position ?: throw Exception(),
            ),
        )
        return Pair(id, apiWallet)
    }

    /**
     * Wallets are matched by apiId, and ones not held are skipped. The held object is changed in
     * place: visible tokens, balances and prices are copied and isPriceLoaded is set to true.
     */
    suspend fun updateTotalWalletListBalances(wallets: List<TotalWalletDto>) {
        mutex.withLock {
            wallets.forEach { totalWalletDto ->
                val index = totalWalletsList.indexOfFirst { t -> t.apiId == totalWalletDto.apiId }
                if (index < 0) return@forEach

                val existingWallet = totalWalletsList[index]
                val visibleTokens = totalWalletDto.tokens.filter {
                    it.isCustom || !it.coingeckoId.isNullOrEmpty() || totalWalletDto.networkType.isTestNetwork
                }
                // The map finishes before the assignment, so the logo lookup below still sees the
                // held wallet's previous tokens. A token missing a logo takes the logo of the
                // known token with the same address.
                existingWallet.tokens = visibleTokens.map { token ->
                    if (token.logo.isNullOrEmpty()) {
                        val knownToken = totalWalletsList[index].tokens.firstOrNull {
                            it.tokenAddress == token.tokenAddress
                        }
                        token.copy(logo = knownToken?.logo)
                    } else {
                        token
                    }
                }

                totalWalletsList[index].balanceUsd = totalWalletDto.balanceUsd
                totalWalletsList[index].priceForCoin = totalWalletDto.priceForCoin
                totalWalletsList[index].balanceCoin = totalWalletDto.balanceCoin
                totalWalletsList[index].priceChange24h = totalWalletDto.priceChange24h
                totalWalletsList[index].isPriceLoaded = true
            }
        }
    }

    /**
     * Does nothing once the secure storage entry has a value. Otherwise, keys are derived for each
     * Venom wallet that has secrets, and the result of each derivation is not used.
     */
    private suspend fun changeVenomWalletStorage(wallets: List<WalletEntity>) {
        val vcDefiSeed = secureStorage.get("__core__keystore")
        // Nothing to do once the keystore entry exists
        if (!vcDefiSeed.isNullOrEmpty()) return

        val dtos = wallets.map { WalletMappers.toTotalWalletDto(it) }
            .filter { it.networkType.networkGroup == AddressTypeEnum.VENOM && !it.hasNoSecrets() }

        for (dto in dtos) {
            // A wallet whose mnemonic does not decode, or that has no derivation path, ends the
            // method before markWalletsMigrated.
            val mnemonic = addressCipher.decode(dto.mnemonic) ?: return
            val derivationPath = dto.derivationPath ?: return
            keyDerivationService.deriveWallet(mnemonic, derivationPath, dto.networkType)
        }

        keystoreMigrator.markWalletsMigrated()
    }
}

/** The wallets RefreshWalletTokensAction reloads. */
typealias SimpleWallet = TotalWalletDto

/**
 * Lets RefreshWalletTokensAction and UpdateSavedWalletAction use address for walletAddress.
 */
val TotalWalletDto.address get() = walletAddress

/**
 * Returns the raw network string. fromValue turns it into a NetworkTypeEnum when comparing.
 */
val WalletEntity.networkType get() = network

/**
 * RefreshWalletTokensAction calls this with true when saving all wallets.
 */
fun TotalWalletDto.toEntity(keepUpdatedAt: Boolean) = WalletMappers.toWalletEntity(this, keepUpdatedAt)

/**
 * Delegates to findByApiName, so its result for an unknown name is whatever that lookup gives.
 */
fun NetworkTypeEnum.Companion.fromValue(apiName: String) = NetworkTypeEnum.findByApiName(apiName)
