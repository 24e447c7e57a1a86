package com.walletconnect

import android.view.LayoutInflater
import android.view.View

object AmountUtils {
    /** Inflates the menu layout into a popup and shows it below the anchor. */
    @JvmStatic
    fun createPopupWindow(anchor: View, layout: Int): WalletMenuPopup =
        WalletMenuPopup(LayoutInflater.from(anchor.context).inflate(layout, null)).also { it.showAsDropDown(anchor) }
}
