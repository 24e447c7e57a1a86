/*
 * Picks a view holder by viewType: 0 is a wallet preview row, 2 and 3 are key list rows, and any
 * other value is a full-width find-more button built in code. One constructor serves the import
 * preview, the other the keys list; each leaves the other's callbacks as no-ops.
 */
package com.walletconnect

import android.view.View
import kotlin.Unit
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R

/** The wallets of one network, each toggled by a tap, then the row that looks for more wallets. */
class WalletsAdapter(
    private val onFindMoreWalletsClicked: () -> Unit,
    private val onWalletClicked: (ListItem.WalletItem) -> Unit,
) : ListAdapter<ListItem2>() {
    /** The keys list's form (KeysItem rows): a wallet row's tap goes to onKeyClicked. */
    constructor(onKeyClicked: WalletsAdapterProvider) : this({}, {}) {
        // The secondary constructor's body runs after the property initializer below, so this
        // assignment replaces the no-op default.
        this.onKeyClicked = onKeyClicked
    }

    private var onKeyClicked: (TotalWalletModel) -> Unit = {}

    fun setData(items: List<KeysItem>) = submitList(items)

    /**
     * Any viewType other than 0, 2 or 3 falls to the button, so an unknown row type shows as
     * find-more.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> WalletViewHolder(InflateUtils.inflate(parent, R.layout.item_import_wallet_preview, parent, false, "wallet row"), onWalletClicked)
        2 -> KeyTitleViewHolder(parent)
        3 -> KeyWalletViewHolder(parent, onKeyClicked)
        else -> FindMoreViewHolder(Button(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setText(R.string.ImportWalletsCustomise_FindMore)
        }, onFindMoreWalletsClicked)
    }

    class WalletViewHolder(view: View, private val onWalletClicked: (ListItem.WalletItem) -> Unit) : ListViewHolder(view) {
        override fun bind(item: ListItem2) {
            item as ListItem.WalletItem
            itemView.findViewById<TextView>(R.id.titleTV)!!.text = item.title
            // toPlainString avoids scientific notation; for example, 1E+3 prints as 1000.
            itemView.findViewById<TextView>(R.id.amountTV)!!.text = item.value.toPlainString()
            itemView.isSelected = item.isSelected
            itemView.setOnClickListener { onWalletClicked(item) }
        }
    }

    /** Disabled while a search for more wallets runs. */
    class FindMoreViewHolder(view: Button, private val onClick: () -> Unit) : ListViewHolder(view) {
        override fun bind(item: ListItem2) {
            // A loading ButtonItem disables the button, so a tap cannot start another search while
            // one runs.
            itemView.isEnabled = !(item as ListItem.ButtonItem).isLoading
            itemView.setOnClickListener { onClick() }
        }
    }
}
