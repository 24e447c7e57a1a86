package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum

class MnemonicViewModel(
    state: SavedStateHandle,
    router: Router,
    val authScreens: AuthScreens,
    private val walletRepository: WalletRepository,
    private val authRepository: AuthRepository,
    private val contextRepository: ContextRepository,
    private val localStorage: LocalStorage,
    private val userRepository: UserRepository,
    private val walletGeneratorRepository: WalletGeneratorRepository
) : BaseViewModel(router), ResultListener {
    
    private val mutableMnemonic = SingleLiveEvent<String>()
    val mnemonic = mutableMnemonic

    val mutableUiState = MutableLiveState<SeedUiState>()
    val uiState2 = mutableUiState

    val mutableSeedCheckResult = SingleLiveEvent<Pair<Boolean, List<Int>>>()
    val seedCheckResult = mutableSeedCheckResult

    val mutableEvents = SingleLiveEvent<Unit>()
    val events2 = mutableEvents

    /**
     * This is seed entry when no mnemonic was passed in. When a phrase was passed, the screen is
     * checking a phrase the user was shown.
     */
    val isSeedEntry = state.get<CharSequence>(KEY_MNEMONIC).isNullOrEmpty()
    val mnemonicPhrase = state.get<String>(KEY_MNEMONIC) ?: ""

    /**
     * The list is read once, on first access. A missing value or one that is not an ArrayList
     * gives an empty list.
     */
    private val selectedNetworks = lazy { (state.get<Any>(KEY_SELECTED_NETWORKS) as? ArrayList<String>)?.map { NetworkTypeEnum.findByApiName(it) } ?: emptyList() }
    lateinit var randomCheckIndexes: List<Int>

    val randomCheckWords: HashMap<Int, String> = hashMapOf()
    @JvmField val enteredWords: HashMap<Int, String> = hashMapOf()

    init {
        sendEvent(MnemonicScreenOpened)
        val uiState = SeedUiState(
            if (mnemonicPhrase.isEmpty()) {
                emptyList()
            } else {
                mnemonicPhrase.split(" ")
            },
            isSeedEntry
        )
        mutableUiState.setValue(uiState)
    }

    /**
     * The phrase is pushed whatever status value arrives.
     */
    override fun onStatus(status: Int) {
        mutableMnemonic.setValue(mnemonicPhrase)
    }

    override fun onResult(bundle: Bundle) = Unit

    /**
     * This always returns WORDS_COUNT items. An index with no entry becomes "", so with two words
     * entered the joined phrase still holds twelve slots.
     */
    fun getEnteredWords() = arrayListOf<String>().apply {
        repeat(WORDS_COUNT) { index ->
            add(enteredWords[index].orEmpty())
        }
    }

    fun onSeedEntered() {
        val words = walletGeneratorRepository.getMnemonicWords()
        val wrongWordIndexes = arrayListOf<Int>()

        when {
            isSeedEntry -> {
                val enteredSeedPhrase = buildString {
                    enteredWords.forEach { append("${it.value} ") }
                }
                val phrase = enteredSeedPhrase.trim()
                val isSeedCorrect = walletRepository.isValidMnemonic(phrase)
                if (isSeedCorrect) {
                    // The UI state is re-emitted with the entered words only when the seed passes
                    // validation, before the save-url action starts.
                    launchTracked(null) {
                        withIoContext {
                            val uiState = SeedUiState(getEnteredWords(), isSeedEntry)
                            mutableUiState.setValue(uiState)
                            launchTracked("save url") { withIoContext { saveFoundWallets(authRepository.refreshToken(phrase)?.wallets ?: return@withIoContext) } }
                        }
                    }
                }
                if (!isSeedCorrect) {
                    enteredWords.forEach { (key, value) ->
                        if (!words.contains(value)) {
                            wrongWordIndexes.add(key)
                        }
                    }
                }
                mutableSeedCheckResult.setValue(isSeedCorrect to wrongWordIndexes)
            }
            else -> {
                // Only the indexes in randomCheckWords are compared, so when that map is empty the
                // check passes.
                var isWordCheckValid = true
                randomCheckWords.forEach { (key, value) ->
                    if (enteredWords[key] != value) {
                        wrongWordIndexes.add(key)
                        isWordCheckValid = false
                    }
                }
                mutableSeedCheckResult.setValue(isWordCheckValid to wrongWordIndexes)
                if (isWordCheckValid) {
                    // randomCheckIndexes is lateinit and must be assigned before this runs, or
                    // reading it throws.
                    val uiState = SeedUiState(mnemonicPhrase.split(" "), false, randomCheckIndexes)
                    mutableUiState.setValue(uiState)
                }
            }
        }
    }

    /** The words typed in the fields, first to twelfth. */
    fun checkSeed(vararg words: String) {
        words.forEachIndexed { index, word -> enteredWords[index] = word }
        onSeedEntered()
    }

    fun copyMnemonic() {
        mnemonicPhrase.copyToClipboard(contextRepository.getString(R.string.User_BackUpSeedTitle_SeedCopied), contextRepository.context, false)
        mutableEvents.setValue(Unit)
    }

    /** Retry: the entry starts over empty, the quick check with its words blank again. */
    fun checkErrorEvent() {
        if (isSeedEntry) {
            enteredWords.clear()
            mutableUiState.postValue(SeedUiState(getEnteredWords(), isSeedEntry))
        } else {
            val words = mnemonicPhrase.split(" ").toMutableList()
            randomCheckIndexes.forEach { words[it] = "" }
            mutableUiState.postValue(SeedUiState(words, true, randomCheckIndexes, randomCheckIndexes.first()))
        }
    }

    /** The checked phrase's wallets are made for the selected networks; PIN creation follows. */
    fun goToPin() = launchTracked("save url") { withIoContext { saveFoundWallets(emptyList()) } }

    private suspend fun saveFoundWallets(drafts: List<ApiWalletDto>) {
        val mnemonic = getEnteredWords().joinToString(" ")

        // The mnemonic is stored before any branch, so it persists even when a later step returns
        // early or saving fails.
        localStorage.saveMnemonic(mnemonic)
        when {
            // An entered seed with no drafts goes to the import preview (createMnemonicBackup's
            // screen), which finds the seed's wallets; nothing else is saved.
            isSeedEntry && drafts.isEmpty() -> {
                router.navigateTo(
                    authScreens.createMnemonicBackup(mnemonic)
                )
            }
            else -> {
                val hdWallets = mutableListOf<WalletEntity>()
                // MARK: - Keys if user provided seed
                when (isSeedEntry) {
                    true -> {
                        drafts.groupBy { it.network }.values.forEach { derivationWallets ->
                            derivationWallets.forEach { wallet ->
                                val keyRequest = walletGeneratorRepository.deriveAddress(mnemonic)
                                val seedAddress = (keyRequest ?: return).stripHexPrefix()
                                // A key is derived only when the draft's address equals the seed
                                // address with its hex prefix stripped. Any other draft becomes a
                                // read-only entity with no derivation path, no key and an empty
                                // mnemonic.
                                val key = when (wallet.group == seedAddress) {
                                    true -> walletGeneratorRepository.deriveWallet(mnemonic, wallet.derivationPath.orEmpty(), NetworkTypeEnum.findByApiName(wallet.network.orEmpty()))
                                    false -> null
                                }

                                hdWallets.add(
                                    if (key != null) {
                                        WalletEntity(
                                            wallet.id.orEmpty(),
                                            wallet.derivationPath,
                                            wallet.group.orEmpty(),
                                            key.first,
                                            wallet.network.orEmpty(),
                                            false,
                                            wallet.address.orEmpty(),
                                            wallet.name.orEmpty(),
                                            mnemonic,
                                            wallet.position,
                                        )
                                    } else {
                                        WalletEntity(
                                            wallet.id.orEmpty(),
                                            null,
                                            wallet.group.orEmpty(),
                                            null,
                                            wallet.network.orEmpty(),
                                            true,
                                            wallet.address.orEmpty(),
                                            wallet.name.orEmpty(),
                                            "",
                                            wallet.position,
                                        )
                                    }
                                )
                            }
                        }

                        val keyWallets = hdWallets.count { !it.pKey.isNullOrEmpty() }
                        val readOnlyWallet = hdWallets.count { it.mnemonic.isEmpty() && it.pKey.isNullOrEmpty() }
                        val total = hdWallets.count()
                        val request = AnalyticsEventLog(keyWallets, readOnlyWallet, total, true, false)

                        sendEvent(request)
                    }
                    false -> {
                        // MARK: - Seed. Networks were selected before
                        if (selectedNetworks.value.isEmpty()) {
                            CrashLogger.logError("MnemonicViewModel::saveFoundWallets, trying to sign up with 0 wallets", null)
                            return
                        }
                        val keyRequest = walletGeneratorRepository.deriveAddress(mnemonic)
                        val seedAddress = (keyRequest ?: return).stripHexPrefix()
                        val identities = arrayListOf<ApiWalletDto>()

                        selectedNetworks.value.forEach { NT ->
                            // Address generation
                            val keys = walletGeneratorRepository.generateWallet(0, mnemonic, NT) ?: return
                            val address = keys.second
                            val identity = ApiWalletDto(
                                name = address.abbreviateMiddle(),
                                address = address,
                                network = NT.apiName,
                                derivationPath =if (NT.networkGroup == AddressTypeEnum.EVM) "m/44'/60'/0'/0/0" else "m/44'/396'/0'/0/0",
                                group = seedAddress
                            )
                            identities.add(identity)
                        }
                        // A null or empty result stops the save before the SignUpEvent is sent.
                        val identitiesResult = authRepository.addAccount(identities, mnemonic) ?: return
                        if (identitiesResult.isEmpty()) return
                        val networksStr = selectedNetworks.value.map { it.apiName }
                        val total = identitiesResult.size
                        val event = SignUpEvent(total, networksStr, false)

                        sendEvent(event)

                        // MARK: - Making wallets
                        identitiesResult.forEach { identity ->
                            val NT = NetworkTypeEnum.findByApiName(identity.network.orEmpty())
                            // A null key pair here also returns, after SignUpEvent was already
                            // sent, leaving hdWallets unsaved.
                            val kp = walletGeneratorRepository.generateWallet(0, mnemonic, NT) ?: return
                            val key = kp.first
                            val hdWallet = WalletMappers.apiWalletToEntity(identity, key, mnemonic, false)
                            hdWallets.add(hdWallet)
                        }
                    }
                }
                // MARK: - Saving wallets
                val result = walletRepository.saveWalletEntities(hdWallets, false)
                // A null result counts as failure, the same as false.
                if (result != true) {
                   resetState()
                } else {
                    // Read-only wallets were added -> show an info dialog
                    //If user restored only pKey wallets -> straight to PIN
                    if (hdWallets.any { it.mnemonic.isEmpty() && it.pKey.isNullOrEmpty() }) {
                        val r = DialogParams(
                            dialogId = 3,
                            dialogTitleId = R.string.ReadOnlyWallets_Dialog_Title,
                            dialogMessage = R.string.ReadOnlyWallets_Dialog_Message,
                            positiveButton = R.string.ButtonTitle_Continue,
                        )
                        showDialog(r, HostCallbacks(this))
                    } else {
                        // Move to PIN
                        val cr = authScreens.pinScreen(
                            PinState.CREATE,
                        )
                        router.navigateTo(cr)
                    }
                }
            }
        }
    }
    
    companion object {

        fun randomIndex(): Int {
            val index = (Math.random() * 100 % 12).toInt()
            return if (index in 0..12) index else randomIndex()
        }

        const val KEY_MNEMONIC = "MNEMONIC"
        const val KEY_SELECTED_NETWORKS = "SELECTED_NETWORKS_LIST"
        const val WORDS_COUNT = 12
    }
}
