/*
 * Signals the view model's navigation events immediately and then every interval milliseconds,
 * suspending until the calling coroutine is cancelled.
 */
package com.walletconnect

import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MonitorProgressJob(
    private val interval: Long,
    private val viewModel: IntroViewModel,
) {

    suspend fun monitorProgress() {
        flow {
            emit(Unit)
            while (true) {
                delay(interval)
                emit(Unit)
            }
        }.flowOn(Dispatchers.IO)
            .collect {
                viewModel.mutableNavigationEvents.value = Unit
            }
    }
}
