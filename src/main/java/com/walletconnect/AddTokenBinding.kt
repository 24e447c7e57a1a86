/*
 * Binds the add-token screen's views and reacts to its view model's outputs. bind looks up each
 * view by id with requireViewById, so a missing id throws at once instead of leaving a null field.
 * TokenStateBinder shows the target wallet in walletView, and TokenDismissHandler answers the
 * request with a fragment result before leaving the screen. Neither handler keeps state beyond the
 * binding or fragment it was built with.
 */
package com.walletconnect

import android.view.View
import kotlin.Unit
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeNiaInfoField
import fenbenia.digital.resources.FenbeNiaWalletView
import fenbenia.digital.resources.FenbeniaToolbar

/** Binding of fragment_in_page_add_token, the dApp's add-token screen. */
class AddTokenBinding(
    @JvmField val toolbar: FenbeniaToolbar,
    @JvmField val domainTV: TextView,
    @JvmField val walletConnectIV: ImageView,
    @JvmField val walletView: FenbeNiaWalletView,
    @JvmField val tokenIV: ImageView,
    @JvmField val addTokenTV: TextView,
    @JvmField val descriptionTV: TextView,
    @JvmField val logo: ImageView,
    @JvmField val errorPlaceholderVG: View,
    @JvmField val errorText: TextView,
    @JvmField val titleView: TextView,
    @JvmField val addressView: FenbeNiaInfoField,
    @JvmField val symbolView: FenbeNiaInfoField,
    @JvmField val balanceView: FenbeNiaInfoField,
    @JvmField val amountView: FenbeNiaInfoField,
    @JvmField val errorIV: ImageView,
    @JvmField val errorTV: TextView,
    @JvmField val errorDescriptionIV: TextView,
    @JvmField val cancelBtn: Button,
    @JvmField val addTokenBtn: Button,
    @JvmField val closeBtn: Button,
) {
    companion object {
        /**
         * JvmStatic, with the JvmField properties, lets Java code call AddTokenBinding.bind(view)
         * and read the views as plain fields, without going through Companion or getters.
         */
        @JvmStatic
        fun bind(view: View) = AddTokenBinding(
            view.requireViewById<FenbeniaToolbar>(R.id.toolbar), view.requireViewById<TextView>(R.id.domainTV), view.requireViewById<ImageView>(R.id.walletConnectIV),
            view.requireViewById<FenbeNiaWalletView>(R.id.walletView), view.requireViewById<ImageView>(R.id.tokenIV), view.requireViewById<TextView>(R.id.addTokenTV),
            view.requireViewById<TextView>(R.id.descriptionTV), view.requireViewById<ImageView>(R.id.logo), view.requireViewById<View>(R.id.errorPlaceholderVG),
            view.requireViewById<TextView>(R.id.errorText), view.requireViewById<TextView>(R.id.titleView), view.requireViewById<FenbeNiaInfoField>(R.id.addressView),
            view.requireViewById<FenbeNiaInfoField>(R.id.symbolView), view.requireViewById<FenbeNiaInfoField>(R.id.balanceView), view.requireViewById<FenbeNiaInfoField>(R.id.amountView),
            view.requireViewById<ImageView>(R.id.errorIV), view.requireViewById<TextView>(R.id.errorTV), view.requireViewById<TextView>(R.id.errorDescriptionIV),
            view.requireViewById<Button>(R.id.cancelBtn), view.requireViewById<Button>(R.id.addTokenBtn), view.requireViewById<Button>(R.id.closeBtn),
        )
    }
}

/** The wallet the token will be added to. */
class TokenStateBinder(private val binding: AddTokenBinding) : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) {
        // The icon comes from the wallet's network. Each new wallet value replaces all three
        // parts, and the address is shown in its abbreviateMiddle form.
        binding.walletView.setIcon(wallet.network.walletIcon)
        binding.walletView.setName(wallet.name)
        binding.walletView.setAddress(wallet.walletAddress.abbreviateMiddle())
    }
}

/** The token was added: the page or session is answered (TOKEN_ADDED_RESULT carries the request id, provider and session) and the screen closes. */
internal class TokenDismissHandler(private val fragment: AddTokenFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The result is set before onBackPressed, so it is already posted when the screen leaves.
        // The request id, provider and session topic are read from the fragment at this moment.
        fragment.setResult(TokenAddedResult(fragment.requestId, fragment.provider, fragment.sessionTopic), "TOKEN_ADDED_RESULT")
        fragment.getStateViewModel().onBackPressed()
    }
}
