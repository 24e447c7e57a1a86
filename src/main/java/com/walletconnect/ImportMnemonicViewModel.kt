package com.walletconnect

import org.web3j.crypto.MnemonicUtils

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

    val mutableMnemonicWords = SingleLiveEvent<String>()
    val mnemonicWords = mutableMnemonicWords

    val mutableIndices = SingleLiveEvent<List<Int>>()
    val indices = mutableIndices

    val wordsByIndex = HashMap<Int, String>()

    init {
        launchTracked {
            withIoContext {
                mutableMnemonicWords.postValue(mnemonic)
                // Split on single spaces, so doubled spaces create empty entries; keys are
                // zero-based word positions.
                mnemonic.split(" ").onEachIndexed { index, s ->
                    wordsByIndex[index] = s
                }
            }
        }
    }

    fun onSubmitClick() {
        // Each word is followed by one space, so words "a" and "b" give "a b ". Validation sees
        // this untrimmed string.
        var phrase = ""
        for (word in wordsByIndex.values) phrase = phrase + word + " "
        // On success the error list is cleared, and the trimmed phrase goes to the next screen.
        if (walletRepository.isValidMnemonic(phrase)) {
            mutableIndices.postValue(emptyList())
            router.navigateTo(authScreens.createMnemonicBackup(phrase.trim()))
            return
        }
        // Otherwise the error list gets the keys whose word is not in the word list. When every
        // word is known the phrase as a whole failed (its checksum), and every word is flagged.
        val words = MnemonicUtils.getWords()
        mutableIndices.postValue(wordsByIndex.filterValues { it !in words }.keys.toList().ifEmpty { wordsByIndex.keys.toList() })
    }

    /** All entered state is reset: the word map, the flagged fields and the text. */
    fun onErrorBtnClick() {
        wordsByIndex.clear()
        mutableIndices.value = emptyList()
        mutableMnemonicWords.value = ""
    }
}
