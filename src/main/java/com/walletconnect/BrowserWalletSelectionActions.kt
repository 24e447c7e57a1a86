package com.walletconnect

import kotlin.Unit
import fenbenia.digital.resources.FenbeniaToolbar

// The dApp wallet picker's row actions (BrowserWalletSelectionFragment's WalletListAdapter), its cancel result and toolbar texts.

/** A row's menu: the picker offers none. */
object BackUpClickAction : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) = Unit
}

/** A group's add-networks button: the picker offers none. */
object SendClickAction : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) = Unit
}

/** The list's edit, create and import rows: the picker lists none. */
object WalletNameClickAction : () -> Unit {
    override fun invoke() = Unit
}

object CopyClickAction : () -> Unit {
    override fun invoke() = Unit
}

object DeleteClickAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * A tapped wallet is the one the request gets: it goes back as BROWSER_SELECTED_WALLET_RESULT (RootFragment selects it and
 * answers the page, the provider in the url, the request id in the balance), and the picker closes.
 */
class ReceiveClickAction(private val fragment: BrowserWalletSelectionFragment) : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) {
        val arguments = fragment.requireArguments()
        fragment.setResult(
            NetworkAddress(arguments.getString("BROWSER_PROVIDER"), arguments.getString("BROWSER_REQUEST_ID")?.toBigIntegerOrNull(), wallet),
            "BROWSER_SELECTED_WALLET_RESULT",
        )
        fragment.viewModel.close()
    }
}

/** The picker's cancel: the request is refused, as CANCEL_RESULT's other senders do. */
class BrowserCancelResult(browserRequestID: String, browserProvider: String, sessionTopic: String) :
    CancelResult(browserRequestID, browserProvider, sessionTopic)

var FenbeniaToolbar.title: String
    get() = viewBinding?.titleTextView?.text?.toString().orEmpty()
    set(value) = setTitle(value)

var FenbeniaToolbar.rightText: String
    get() = viewBinding?.rightTextLink?.text?.toString().orEmpty()
    set(value) = setRightText(value)
