/*
 * On the IO context, writes a page title into the browser history entry that matches a URL,
 * updating both the view model's in-memory list and its DAO record.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.sync.withLock
import fenbenia.digital.data.entities.BrowserHistoryEntity

class SaveWebTitleJob(
    private val url: String?,
    private val title: String?,
    private val viewModel: BrowserViewModel,
)  {
    suspend operator fun invoke() = withIoContext {
        // A null or empty URL or title ends the job without changes.
        if (url.isNullOrEmpty()) return@withIoContext
        if (title.isNullOrEmpty()) return@withIoContext

        // The lookup and replacement run under the view model's mutex, so other holders of the
        // lock cannot change the list in between.
        viewModel.mutex.withLock {
            val history = viewModel.history
            // Only the first entry with this URL is retitled, and no match ends the job.
            val historyItem = history.firstOrNull { it.addressUrl == url } ?: return@withLock
            history[history.indexOf(historyItem)] = historyItem.copy(siteTitle = title)
            viewModel.browserHistoryDao.update(historyItem.copy(siteTitle = title).toEntity())
        }
    }
}
