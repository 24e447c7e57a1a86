package com.walletconnect

import kotlin.Unit
import android.net.Uri

class UriListResultHandler(
    private val fragment: UriListFragment,
    private val binding: UriListBinding
) : (UriListResult) -> Unit {

    override fun invoke(result: UriListResult) {
        fragment.apply {
            // With no playbackEngine, nothing is queued or monitored, but the button listeners are
            // still set.
            playbackEngine?.apply {
                (result.value as Iterable<Uri>).map {
                    MediaSource.Builder().apply {
                        uri = it
                    }.build()
                }.forEach {
                    addMediaItem(it)
                }
                prepare()
                seekTo(2)
                stateViewModel.apply {
                    // The old monitor is cancelled first, so repeated results never leave two
                    // monitors running.
                    monitorProgressJob?.cancel()
                    monitorProgressJob = launchTracked(
                        block = MonitorProgressJob(
                            200L,
                            this,
                            null
                        )
                    )
                }
            }
        }
        binding.apply {
            previousBtn.setOnClickListener {
                // playbackEngine is read at click time, so a click does nothing once it is null.
                fragment.playbackEngine?.previous()
            }
            nextBtn.setOnClickListener {
                fragment.playbackEngine?.next()
            }
        }
    }
}
