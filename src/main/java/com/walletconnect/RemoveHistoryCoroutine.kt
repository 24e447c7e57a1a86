/*
 * Deletes a history entry from storage and, under the mutex, from the in-memory list, then calls
 * formatList.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.sync.withLock

internal suspend fun BrowserViewModel.removeHistory(historyItem: InputItem) =
    withIoContext {
        // Only ModelItem entries are accepted; any other InputItem fails this cast.
        browserHistoryDao.deleteByUrl((historyItem as InputItem.ModelItem).model.addressUrl)
        mutex.withLock {
            history.remove(historyItem.model)
        }
        formatList()
    }
