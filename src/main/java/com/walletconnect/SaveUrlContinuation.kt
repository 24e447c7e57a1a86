/*
 * Records a visited URL in browser history. On the IO context and under the view model's mutex, a
 * URL missing from historyItems is inserted through the DAO and placed at the front of the
 * in-memory history. A known URL instead gets a fresh visit date in both the DAO and that list.
 * historyItems decides which path runs, while history is the list that gets edited.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.sync.withLock
import fenbenia.digital.data.entities.BrowserHistoryEntity

internal suspend fun BrowserViewModel.saveUrl(
    historyItems: List<SearchHistoryModel>,
    url: String
) {
    withIoContext {
        saveHistory(historyItems, url)
    }
}

private suspend fun BrowserViewModel.saveHistory(
    historyItems: List<SearchHistoryModel>,
    url: String
) {
    // The mutex makes saves run one at a time, so DAO writes and history edits keep the same
    // order.
    mutex.withLock {
        if (url !in historyItems.map { it.addressUrl }) {
            // rawId 0 stands until insert returns the stored id, which replaces it in the
            // in-memory copy. The date is epoch milliseconds as a string.
            val historyItem = BrowserHistoryEntity(
                rawId = 0L,
                url = url,
                title = "",
                date = System.currentTimeMillis().toString()
            )
            val historyId = browserHistoryDao.insert(historyItem)
            // Index 0 keeps the newest visit first.
            history.add(
                0,
                historyItem.toHistoryItem()
                    .copy(rawId = historyId)
            )
        } else {
            // If several items share the URL, only the first is updated. The stored title is kept.
            historyItems.find { it.addressUrl == url }?.let { i ->
                val date = System.currentTimeMillis().toString()
                browserHistoryDao.update(
                    BrowserHistoryEntity(
                        rawId = i.rawId,
                        url = i.addressUrl,
                        title = i.siteTitle,
                        date = date
                    )
                )
                // Refresh the visit date of the matching entry in the shown history
                val updatingIndex = history.indexOfFirst { it.rawId == i.rawId }
                // history must hold an entry with this rawId, since indexOfFirst gives -1 when
                // none matches.
                history[updatingIndex] = history[updatingIndex].copy(date = date)
            }
        }
    }
}
