package com.walletconnect

internal class OnRenameDoneCoroutine(private val viewModel: CollectionDetailsViewModel) {
    suspend operator fun invoke() = viewModel.withIoContext {
        val newName = viewModel.newName
        val result = viewModel.repository.renameCollection(newName, viewModel.collection.collectionId)
        if (result.isSuccess) {
            // The local name and the renamed pair change only on success; a failed rename leaves
            // both untouched.
            viewModel.collection.displayName = viewModel.newName
            viewModel.renamedCollection.value = viewModel.userId.value to viewModel.collection
        }
        result
    }
}
