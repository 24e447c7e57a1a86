/*
 * Renames the collection through the dashboard repository on the IO context. On success it updates
 * the local display name and posts the owner id with the collection; otherwise it posts the error
 * message. It returns the result.
 */
package com.walletconnect

internal class OnRenameDoneCoroutine(private val viewModel: HistoryViewModel) {
    suspend operator fun invoke() = BaseViewModel.withIoContext {
        val newName = viewModel.editedName
        val result = viewModel.dashboardRepository.renameCollection(newName, viewModel.collection.collectionId)
        if (result.isSuccess) {
            viewModel.collection.displayName = newName
            viewModel.renamedCollection.postValue(viewModel.collection.ownerUserId to viewModel.collection)
        } else viewModel.errorState.postValue(result.exceptionOrNull()?.message.orEmpty())
        result
    }
}
