/*
 * Receives walkthrough configuration, appends each URI to the fragment's player as a media item,
 * prepares playback and seeks. It then starts a fresh progress ticker in the state ViewModel and
 * wires the previous and next tap areas to move between items. With no player, only the tap areas
 * are wired.
 */
package com.walletconnect

import kotlin.Unit
import com.google.android.exoplayer2.MediaItem

class UriListResultHandler(
    private val fragment: IntroFragment,
    private val binding: IntroLayoutBinding
) : (WalkthroughConfiguration) -> Unit {

    override fun invoke(result: WalkthroughConfiguration) {
        fragment.apply {
            player?.apply {
                result.value.map {
                    MediaItem.fromUri(it)
                }.forEach {
                    addMediaItem(it)
                }
                prepare()
                seekTo(2)
                getStateViewModel().apply {
                    // Cancelling first means only one ticker runs, even if this handler is invoked
                    // again.
                    introTickerJob?.cancel()
                    introTickerJob = launchTracked {
                        MonitorProgressJob(
                            200L,
                            this,
                        ).monitorProgress()
                    }
                }
            }
        }
        binding.apply {
            clickableAreaPrevious.setOnClickListener {
                fragment.player?.seekToPrevious()
            }
            clickableAreaNext.setOnClickListener {
                fragment.player?.seekToNext()
            }
        }
    }
}
