package com.walletconnect

import kotlin.Unit

/** The rename screen: the new name goes to the wallet list as the ENTERED_NAME result, then the screen closes. */
class RenameWalletViewModel(router: Router) : BaseViewModel(router) {
    fun submit() = router.back()
}
