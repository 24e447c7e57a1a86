/*
 * Deletes a URL from browser history. RemoveUrlCoroutine moves the work to the IO context, where
 * RemoveUrlStorageCoroutine deletes it through the history DAO.
 */
package com.walletconnect

import kotlin.Unit

class RemoveUrlCoroutine(val viewModel: BrowserViewModel, val url: String) : suspend () -> Unit {
  override suspend fun invoke() {
    BaseViewModel.withIoContext(RemoveUrlStorageCoroutine(viewModel, url))
  }
}

class RemoveUrlStorageCoroutine(val viewModel: BrowserViewModel, val url: String) : suspend () -> Unit {
  override suspend fun invoke() {
    viewModel.browserHistoryDao.deleteByUrl(url)
  }
}
