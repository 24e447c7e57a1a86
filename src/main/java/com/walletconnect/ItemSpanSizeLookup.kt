package com.walletconnect

import androidx.recyclerview.widget.GridLayoutManager

/** Suggestions sit four to a row in the search grid; every other row spans the full width. */
class ItemSpanSizeLookup(private val items: List<InputItem>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = if (items[position] is InputItem.SuggestionItem) 1 else 4
}
