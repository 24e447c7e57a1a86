package com.walletconnect

import kotlin.Unit

import fenbenia.digital.databinding.FragmentWalletsBinding

/** The stored layout (grouped or flat) shown on the group switch. */
class ReadOnlyWalletsHandler(private val binding: FragmentWalletsBinding) : (Any?) -> Unit {
    override fun invoke(grouped: Any?) {
        binding.groupSwitch.isChecked = grouped == true
    }
}

/** Scrolls the list to the row of the active wallet; -1 (no such row) leaves it. */
class ScrollPositionHandler(private val binding: FragmentWalletsBinding) : (Any?) -> Unit {
    override fun invoke(position: Any?) {
        if (position is Int && position >= 0) binding.walletsRV.scrollToPosition(position)
    }
}

/** The wallet list's loader, shown while its view model works. */
class WalletsProgressHandler(private val fragment: WalletsFragment2) : (Any?) -> Unit {
    override fun invoke(inProgress: Any?) {
        if (inProgress == true) fragment.showLoading() else fragment.dismissProgress()
    }
}
