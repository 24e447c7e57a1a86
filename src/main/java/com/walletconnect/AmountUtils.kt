package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import java.math.BigDecimal

object AmountUtils {
    /** Inflates the menu layout into a popup and shows it below the anchor. */
    @JvmStatic
    fun createPopupWindow(anchor: View, layout: Int): WalletMenuPopup =
        WalletMenuPopup(LayoutInflater.from(anchor.context).inflate(layout, null)).also { it.showAsDropDown(anchor) }

    /** An amount in a network's smallest units, in whole coins: 1500000000 with 9 decimals is 1.5. */
    @JvmStatic
    fun applyDecimals(amount: BigDecimal, decimals: Int): BigDecimal = amount.movePointLeft(decimals)
}
