package com.walletconnect

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import fenbenia.digital.R

/** A menu popup shown below the view it was opened from. */
open class WalletPopupWindow(content: View) :
    PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

/** The wallet tab's menu (menu_wallet_details). */
class WalletMenuPopup(content: View) : WalletPopupWindow(content)

/** The entries of menu_wallet_details. */
class ToolbarHolder(
    @JvmField val shareTv: TextView, @JvmField val copyWalletAddressTv: TextView,
    @JvmField val sendTv: TextView, @JvmField val depositTv: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ToolbarHolder(view.requireViewById(R.id.shareTV), view.requireViewById(R.id.copyWalletAddressTV),
            view.requireViewById(R.id.sendTV), view.requireViewById(R.id.depositTV))
    }
}

/** Hands the clicked view to a one-argument function. */
class ViewClickAdapter(private val function: (Any?) -> Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(view)
    }
}

/** A wallet menu entry: passes its action to the wallet tab's view model, then closes the menu. */
open class WalletMenuListener(
    private val actionId: Int, @JvmField val fragment: WalletDetailsFragment,
    @JvmField val wallet: TotalWalletModel, @JvmField val popupWindow: PopupWindow,
) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        fragment.getStateViewModel().onWalletActionClicked(actionId, wallet, fragment.requireContext(), fragment.childFragmentManager)
        popupWindow.dismiss()
        return kotlin.Unit
    }
}

class ShareWalletListener(fragment: WalletDetailsFragment, wallet: TotalWalletModel, popup: PopupWindow) :
    WalletMenuListener(R.id.shareTV, fragment, wallet, popup)

class SendWalletListener(fragment: WalletDetailsFragment, wallet: TotalWalletModel, popup: PopupWindow) :
    WalletMenuListener(R.id.sendTV, fragment, wallet, popup)

class DepositWalletListener(fragment: WalletDetailsFragment, wallet: TotalWalletModel, popup: PopupWindow) :
    WalletMenuListener(R.id.depositTV, fragment, wallet, popup)

/** A row holder that reports its entry's value when the row is clicked (ClickHandler's mode 1). */
class AdapterViewHolder(@JvmField val onItemClick: (Any?) -> Any?) {
    companion object {
        const val VIEW_TYPE = 1
    }
}

/** The rows AdapterViewHolder shows. */
class ListEntries {
    class Entry(@JvmField val value: Any?) : ListItem2 {
        override val itemType = AdapterViewHolder.VIEW_TYPE
    }
}
