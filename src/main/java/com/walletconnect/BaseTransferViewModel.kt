package com.walletconnect

/** Base of the send review screens: the wallet, recipient and entered value they review. */
abstract class BaseTransferViewModel(router: Router, contextRepository: ContextRepository) : BaseViewModel(router) {
    abstract val selectedWallet: TotalWalletModel

    abstract val selectedContact: ContactModel

    abstract val enteredValueLive: SingleLiveEvent<String>
}
