/*
 * On the IO context, opens contact detail for the current contact, but only when it has a
 * contactColorId; otherwise nothing happens.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

internal suspend fun TransactionViewModel.AuthorClickAction() {
    withIoContext {
        mutableContact.value?.let {
            if (it.contactColorId != null) {
                val screen = transferScreens.createContactDetail(it)
                router.navigateTo(screen)
            }
        }
    }
}
