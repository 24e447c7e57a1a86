/*
 * Redraws each index until it differs from those already chosen, so the three positions are
 * distinct. The original words at those positions go into randomCheckWords, while a copy of the
 * phrase has them emptied for display, and the first chosen position is the one to select first.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import com.walletconnect.MnemonicViewModel.Companion.randomIndex

/**
 * Picks three distinct random word indexes, keeps their words for the check
 * and shows the phrase with those words blanked out.
 */
internal suspend fun MnemonicViewModel.continueClick() = withIoContext {
    val first = randomIndex()
    var second: Int
    do {
        second = randomIndex()
    } while (second == first)
    var third: Int
    do {
        third = randomIndex()
    } while (third == first || third == second)
    randomCheckIndexes = arrayOf(first, second, third).asList()
    val mnemonicArray = mnemonicPhrase.split(" ")
    for (index in randomCheckIndexes) {
        randomCheckWords[index] = mnemonicArray[index]
    }
    val mnemonicList = mnemonicArray.toMutableList()
    // Blanking a copy keeps mnemonicArray intact, so the check words stored above stay valid.
    randomCheckIndexes.forEach { index ->
        mnemonicList[index] = ""
    }
    val firstIndex = randomCheckIndexes.first()
    mutableUiState.value = SeedUiState(
        words = mnemonicList,
        isQuickCheck = true,
        correctIndices = randomCheckIndexes,
        whatToSelect = firstIndex
    )
}
