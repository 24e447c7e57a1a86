package com.walletconnect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** The views of fragment_swap_review that SwapReviewFragment and its observers update. */
class SwapReviewBinding(
    @JvmField val approveBtn: MaterialButton,
    @JvmField val approveDescriptionTV: TextView,
    @JvmField val errorTV: TextView,
    @JvmField val estGasFeeTV: TextView,
    @JvmField val fromLogoIV: ImageView,
    @JvmField val fromWalletAddressTV: TextView,
    @JvmField val fromWalletNameTV: TextView,
    @JvmField val gasFeeValueTV: TextView,
    @JvmField val getTokenAmountTV: TextView,
    @JvmField val getTokenIV: ImageView,
    @JvmField val getUsdAmountTV: TextView,
    @JvmField val maxSlippageTV: TextView,
    @JvmField val maxSlippageValueTV: TextView,
    @JvmField val payTokenAmountTV: TextView,
    @JvmField val payTokenIV: ImageView,
    @JvmField val payUsdAmountTV: TextView,
    @JvmField val pendingTxLayout: ConstraintLayout,
    @JvmField val priceImpactTV: TextView,
    @JvmField val priceImpactVG: View,
    @JvmField val priceImpactValueTV: TextView,
    @JvmField val swapBtn: MaterialButton,
)
