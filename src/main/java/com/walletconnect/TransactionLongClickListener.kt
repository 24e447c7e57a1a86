/*
 * Long-pressing a transaction row opens a popup of copy, share and explorer entries. Tapping an
 * entry closes the popup, then passes that entry's view id and the row's item to the holder's
 * onMenuClick.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import fenbenia.digital.R

/** Opens a transaction row's menu; the chosen entry's id goes to the holder's onMenuClick. */
class TransactionLongClickListener(
    private val holder: TransactionViewHolder,
    private val item: WalletDetailsItem.TransactionItem
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val content = LayoutInflater.from(view.context).inflate(R.layout.menu_transaction, null)
        // focusable true lets a tap outside the popup or the back key dismiss it.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // ?. skips any entry id that the inflated menu lacks.
        listOf(R.id.copyRecipientTV, R.id.copyTransactionHashTV, R.id.shareTV, R.id.openInEtherscanTV).forEach { id ->
            content.findViewById<View>(id)?.setOnClickListener {
                popup.dismiss()
                holder.onMenuClick.invoke(id, item)
            }
        }
        popup.showAsDropDown(view)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
