package com.walletconnect

import android.widget.ProgressBar
import kotlin.Unit

/** On each tick, fills the bars of the videos played, the current one as far as it has played. */
class ProgressHandler(private val fragment: IntroFragment, private val progressBars: List<ProgressBar>) : (Unit) -> Unit {
    override fun invoke(tick: Unit) {
        val player = fragment.player ?: return
        val current = player.currentMediaItemIndex
        progressBars.forEachIndexed { index, bar ->
            bar.progress = when {
                index < current -> bar.max
                index > current || player.duration <= 0 -> 0
                else -> (player.currentPosition * bar.max / player.duration).toInt()
            }
        }
    }
}
