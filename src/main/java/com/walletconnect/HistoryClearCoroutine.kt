/*
 * Deletes stored browser history, then empties the in-memory list under the mutex before
 * reformatting and resetting state.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.sync.withLock

suspend fun BrowserViewModel.clearHistory() = withIoContext {
    showLoading()

    browserHistoryDao.deleteAll()
    mutex.withLock {
        history.clear()
    }
    formatList()
    resetState()
}
