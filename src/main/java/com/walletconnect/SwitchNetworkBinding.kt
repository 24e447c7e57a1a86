/*
 * Looks up the switch-network page's views by id into one holder, then fills its current-wallet
 * view from a wallet. SwitchNetworkBinding.bind must run on the inflated page before a
 * SwitchNetworkBinder is built from its result. The binder writes only to currentWalletView.
 */
package com.walletconnect

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import kotlin.Unit
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeNiaWalletView
import fenbenia.digital.resources.FenbeniaToolbar

/** Binding of fragment_switch_network: the page's wallet and the wallet it switches to. */
class SwitchNetworkBinding(
    @JvmField val toolbar: FenbeniaToolbar, @JvmField val domainTV: TextView, @JvmField val walletConnectIV: ImageView,
    @JvmField val currentWalletView: FenbeNiaWalletView, @JvmField val newWalletView: FenbeNiaWalletView,
    @JvmField val cancelBtn: Button, @JvmField val changeBtn: Button,
) {
    companion object {
        /**
         * requireViewById throws if any of the seven ids is absent from the view, so a layout
         * missing one fails here at bind time.
         */
        @JvmStatic
        fun bind(view: View) = SwitchNetworkBinding(
            view.requireViewById(R.id.toolbar), view.requireViewById(R.id.domainTV), view.requireViewById(R.id.walletConnectIV),
            view.requireViewById(R.id.currentWalletView), view.requireViewById(R.id.newWalletView),
            view.requireViewById(R.id.cancelBtn), view.requireViewById(R.id.changeBtn),
        )
    }
}

/** The page's wallet. */
class SwitchNetworkBinder(private val binding: SwitchNetworkBinding) : (TotalWalletModel) -> Unit {
    /**
     * Each call overwrites the icon, name and address, so one binder can be invoked again whenever
     * a newer wallet arrives.
     */
    override fun invoke(wallet: TotalWalletModel) {
        binding.currentWalletView.setIcon(wallet.network.walletIcon)
        binding.currentWalletView.setName(wallet.name)
        binding.currentWalletView.setAddress(wallet.walletAddress.abbreviateMiddle())
    }
}
