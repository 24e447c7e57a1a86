package com.walletconnect

import android.view.View
import androidx.lifecycle.Observer

/** Start-page state: the list header (with Clear) shows only while there is history to list. */
class WebViewStateHandler(private val binding: SearchBinding, private val fragment: SearchFragment) :
    Observer<InputItem.EnteredTextItem?> {
    override fun onChanged(state: InputItem.EnteredTextItem?) {
        if (state == null || fragment.view == null) return
        binding.header.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        binding.clearTV.visibility = if (state.isEnabled) View.GONE else View.VISIBLE
    }
}
