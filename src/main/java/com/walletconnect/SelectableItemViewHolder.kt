package com.walletconnect

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a selectable list; a tap hands its entry's value to onItemClick (ActionClickListener, case 0). */
class SelectableItemViewHolder(view: View, @JvmField val onItemClick: (Any?) -> Unit) : RecyclerView.ViewHolder(view)

/** The entries such a list shows. */
class SelectableItems {
    class Entry(@JvmField val value: Any?)
}
