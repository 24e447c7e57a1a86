package com.walletconnect

class ImportMnemonicViewModel(
    router: Router,
    private val walletRepository: WalletRepository,
    private val authScreens: AuthScreens,
    state: androidx.lifecycle.SavedStateHandle
) : BaseViewModel(router) {

    /**
     * A missing "MNEMONIC" entry in saved state becomes an empty string.
     */
    private val mnemonic = state.get<String>("MNEMONIC") ?: ""

    private val _mnemonicWords = SingleLiveEvent<String>()
    val mnemonicWords = _mnemonicWords

    private val _wordIndices = SingleLiveEvent<List<Int>>()
    val wordIndices = _wordIndices

    private val _wordsMap = HashMap<Int, String>()

    init {
        launchTracked {
            withIoContext {
                _mnemonicWords.value = mnemonic
                // Split on single spaces, so doubled spaces create empty entries; keys are
                // zero-based word positions.
                mnemonic.split(" ").onEachIndexed { index, s ->
                    _wordsMap[index] = s
                }
            }
        }
    }
}
