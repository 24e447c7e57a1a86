/*
 * Renumbers wallet positions after a row in the wallet list is moved, running on the IO context.
 * It compares the wallet's index in the shown rows with its index in a position-sorted copy that
 * puts non-watch-only wallets first. That direction picks the neighbouring row whose position the
 * wallet takes, and the wallets between shift by one. visibleWallets is then refilled in position
 * order before refreshWallets() runs.
 */
package com.walletconnect

internal suspend fun WalletsViewModel.ItemMovedCoroutine(position: Int) = BaseViewModel.withIoContext {
    var movedStart: Int = -1
    var movedStop: Int = -1
    // Throws if the state is null or the row at position is not a wallet row.
    val moved = (walletListState.value?.get(position) as WalletsListUiModel.WalletUiModel).wallet
    val updatedWallets = visibleWallets.map { wallet -> wallet.copy() }.sortedWith(ByPositionComparator())
    val updated1: List<TotalWalletModel> = buildList {
        val (wO) = updatedWallets.partition { !it.isWatchOnly() }
        addAll(wO)
        val (wO2) = updatedWallets.partition { it.isWatchOnly() }
        addAll(wO2)
    }
    val values = walletListState.value?.filterIsInstance<WalletsListUiModel.WalletUiModel>()?.map { it.wallet } ?: emptyList()
    if (updated1.size > 1) {
        // first match only
        values.forEachIndexed { indexL, walletEntity ->
            if (movedStart == -1 && walletEntity.apiId == moved.apiId) {
                movedStart = indexL
            }
        }
        updated1.forEachIndexed { indexL, walletEntity ->
            if (movedStop == -1 && walletEntity.apiId == moved.apiId) {
                movedStop = indexL
            }
        }
        val movedStartPos = moved.position
        // Equal indexes mean the wallet's place is unchanged, so nothing is renumbered or
        // refreshed.
        val delta = if (movedStart > movedStop) -1 else if (movedStop > movedStart) 1 else return@withIoContext
        val movedStopPos = values[movedStart + delta].position
        val newL = mutableListOf<TotalWalletModel>()
        // Moving down, for example with positions 0 to 3 and the wallet at 1 taking 3: the others
        // at 2 and 3 drop to 1 and 2, leaving 0, 1, 2, 3 with no gaps.
        if (movedStopPos > movedStartPos) {
            visibleWallets.forEach {
                if (it.apiId == moved.apiId) {
                    it.position = movedStopPos
                    newL.add(it)
                } else {
                    if (movedStartPos <= it.position && it.position <= movedStopPos) {
                        it.position -= 1
                        newL.add(it)
                    } else {
                        newL.add(it)
                    }
                }
            }
        } else if (movedStopPos < movedStartPos) {
            visibleWallets.forEach {
                if (it == moved) {
                    it.position = movedStopPos
                    newL.add(it)
                } else {
                    if (movedStopPos <= it.position && it.position <= movedStartPos) {
                        it.position += 1
                        newL.add(it)
                    } else {
                        newL.add(it)
                    }
                }
            }
        }
        // Cleared only after newL holds every wallet, since the loops above read visibleWallets.
        visibleWallets.clear()
        val list = newL.sortedWith(ByPositionComparatorSecond())
        visibleWallets.addAll(list)
        visibleWallets.joinToString(transform = LabelFormatter.LABEL_FORMATTER)
        logDebug(null)
        refreshWallets()
    }
}
