/*
 * Navigates from the view model's current contact to its detail screen, running inside
 * withIoContext.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class AuthorClickCoroutine(
    private val viewModel: NftTransactionViewModel
) {
    suspend operator fun invoke() = withIoContext {
        // No contact, or a null contactColorId, means no navigation.
        viewModel.contact.value?.let { mContact ->
            if (mContact.contactColorId != null) {
                val nextScreen = viewModel.transferScreens.createContactDetail(mContact)
                viewModel.router.navigate(nextScreen)
            }
        }
    }
}
