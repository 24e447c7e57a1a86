package com.walletconnect

/** The seed screen's state: the words shown, whether it is the quick check, the indices to check and the field to focus. */
data class SeedUiState(
    val words: List<String>,
    val isQuickCheck: Boolean,
    val correctIndices: List<Int> = emptyList(),
    val whatToSelect: Int? = null,
)
